/*
 * Builds rows of fixed-width label buttons acting as a single-choice control; the caller keeps the
 * chosen value and hears about clicks through onSelected. Both builders put each button in a map
 * keyed by its value, and each button's click handler captures that map. On a click the handler
 * calls onSelected and then recolors every button with restyle, so the highlight follows the last
 * click.
 */
package de.brarelia.manamod.config.ui;

import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.core.Sizing;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_2561;

/**
 * Builds label buttons and highlights the button matching the selected value.
 * Clicking a button calls {@code onSelected} and restyles.
 */
public final class SegmentedButtonComponent {
    private static final int ACTIVE_COLOR = 0xFF3AA856;
    private static final int ACTIVE_HOVER = 0xFF45BD62;
    private static final int INACTIVE_COLOR = 0xFF23262B;
    private static final int INACTIVE_HOVER = 0xFF2C3036;

    private SegmentedButtonComponent() {}

    /**
     * Builds a horizontal segmented control. The returned FlowLayout contains one
     * button per entry in {@code options}.
     */
    public static <T> FlowLayout build(Map<String, T> options, T initialValue, Consumer<T> onSelected) {
        FlowLayout row = Containers.horizontalFlow(Sizing.content(), Sizing.content());
        row.gap(2);
        Map<T, ButtonComponent> buttons = new LinkedHashMap<>();
        for (Map.Entry<String, T> entry : options.entrySet()) {
            T value = entry.getValue();
            ButtonComponent button = Components.button(
                class_2561.method_43470(entry.getKey()),
                b -> {
                    onSelected.accept(value);
                    // restyle runs after the callback, so the highlight follows the click whatever
                    // onSelected does with the value.
                    restyle(buttons, value);
                }
            );
            button.horizontalSizing(Sizing.fixed(90));
            // Keyed by value: if two labels share a value, the later button replaces the earlier
            // one in the map, and the earlier button stays in the row but is no longer recolored.
            buttons.put(value, button);
            row.child(button);
        }
        restyle(buttons, initialValue);
        return row;
    }

    /**
     * Lays the buttons out into rows of {@code perRow} columns.
     */
    public static <T> FlowLayout buildWrapped(Map<String, T> options, T initialValue, Consumer<T> onSelected, int perRow) {
        FlowLayout column = Containers.verticalFlow(Sizing.content(), Sizing.content());
        column.gap(4);
        Map<T, ButtonComponent> buttons = new LinkedHashMap<>();
        FlowLayout currentRow = null;
        int inRow = 0;
        for (Map.Entry<String, T> entry : options.entrySet()) {
            // A new row starts before the first button and whenever the current row already holds
            // perRow buttons. With perRow 3 and seven options the rows hold 3, 3 and 1 buttons. A
            // perRow of 0 or less never matches after the first button, so every button goes into
            // one row.
            if (currentRow == null || inRow == perRow) {
                currentRow = Containers.horizontalFlow(Sizing.content(), Sizing.content());
                currentRow.gap(2);
                column.child(currentRow);
                inRow = 0;
            }
            T value = entry.getValue();
            ButtonComponent button = Components.button(
                class_2561.method_43470(entry.getKey()),
                b -> {
                    onSelected.accept(value);
                    restyle(buttons, value);
                }
            );
            button.horizontalSizing(Sizing.fixed(90));
            buttons.put(value, button);
            currentRow.child(button);
            inRow++;
        }
        // With empty options, no row is created and the column comes back empty.
        restyle(buttons, initialValue);
        return column;
    }

    /**
     * Each button whose value equals active gets the green pair for its first two colors; every
     * other button gets the grey pair.
     */
    private static <T> void restyle(Map<T, ButtonComponent> buttons, T active) {
        buttons.forEach((value, button) -> {
            boolean isActive = value.equals(active);
            button.renderer(ButtonComponent.Renderer.flat(
                isActive ? ACTIVE_COLOR : INACTIVE_COLOR,
                isActive ? ACTIVE_HOVER : INACTIVE_HOVER,
                INACTIVE_COLOR
            ));
        });
    }
}
