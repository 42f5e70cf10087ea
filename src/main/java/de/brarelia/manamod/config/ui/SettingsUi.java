/*
 * Builds the owo-lib widgets of a settings screen: themed panels, labels and one factory per row
 * kind, each bound to a getter and setter pair. A row reads its start value from the getter when
 * it is built and writes every edit back through the setter. The onChange callback runs only from
 * the reset buttons, right after the default has gone through the setter. keywordListEditor
 * differs from the other rows: it rebuilds its own children from the getter after each add, remove
 * or reset.
 */
package de.brarelia.manamod.config.ui;

import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.component.CheckboxComponent;
import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.component.DiscreteSliderComponent;
import io.wispforest.owo.ui.component.LabelComponent;
import io.wispforest.owo.ui.component.TextBoxComponent;
import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.core.Color;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;
import io.wispforest.owo.ui.core.VerticalAlignment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_2561;

/**
 * Shared visual helpers for the settings screen: themed panels, labels and the individual
 * setting rows. Most labeled control rows carry a reset button that sets the value back to its
 * default and then runs the change callback.
 */
public final class SettingsUi {

    /**
     * These are ARGB ints.
     */
    public static final int ACCENT_GREEN = 0xFF3AA856;
    /**
     * Fill colour of panel(); ToggleSwitchComponent takes ACCENT_GREEN as its on-track colour, and
     * the two TEXT constants colour label() and mutedLabel().
     */
    public static final int BG_PANEL = 0xFF1A1D1A;
    public static final int TEXT_PRIMARY = 0xFFE8E8E8;
    public static final int TEXT_MUTED = 0xFF9A9A9A;

    /**
     * Only static factories live here, so the private constructor keeps the class from being
     * instantiated.
     */
    private SettingsUi() {
    }

    /** A themed dark panel with an optional title above the content. */
    public static FlowLayout panel(String title, FlowLayout content) {
        // Full width with content height, so stacked panels grow with their rows and never
        // overlap.
        FlowLayout wrapper = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        wrapper.gap(8).padding(Insets.of(12)).surface(Surface.flat(BG_PANEL));
        // Only a null title skips the heading; an empty string still adds a bold label row.
        if (title != null) {
            wrapper.child(label(title, true));
        }
        wrapper.child(content);
        return wrapper;
    }

    /**
     * Fills the full width by default; rows then narrow it, for example to 70 in toggleRow, so
     * label and controls share one line. The result of the chained horizontalSizing call is cast
     * back to LabelComponent.
     */
    public static LabelComponent label(String text, boolean bold) {
        return (LabelComponent) Components.label(class_2561.method_43470(text)
                .method_27694(s -> s.method_36139(TEXT_PRIMARY).method_10982(bold))).horizontalSizing(Sizing.fill(100));
    }

    /**
     * Same as label() but in TEXT_MUTED and never bold; labeledTextBox uses it for captions.
     */
    public static LabelComponent mutedLabel(String text) {
        return (LabelComponent) Components.label(class_2561.method_43470(text)
                .method_27694(s -> s.method_36139(TEXT_MUTED))).horizontalSizing(Sizing.fill(100));
    }

    /**
     * Only runs the given action; each caller decides what to reset and when to call onChange. A
     * fixed 20 wide keeps reset buttons aligned across rows whose other parts are sized in
     * percent.
     */
    private static ButtonComponent resetButton(Runnable action) {
        ButtonComponent button = Components.button(class_2561.method_43470("\u21ba"), b -> action.run());
        button.renderer(ButtonComponent.Renderer.flat(0xFF23262B, 0xFF2C3036, 0xFF23262B));
        button.horizontalSizing(Sizing.fixed(20));
        button.tooltip(class_2561.method_43470("Reset to default"));
        return button;
    }

    /** A labeled on/off toggle row with a reset-to-default button. */
    public static FlowLayout toggleRow(String label, Supplier<Boolean> getter, Consumer<Boolean> setter,
                                       boolean defaultValue, Runnable onChange) {
        FlowLayout row = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
        row.verticalAlignment(VerticalAlignment.CENTER);
        row.gap(6);
        // Label takes 70 percent and the switch wrapper 20, which leaves the rest for the fixed
        // reset button and the gaps.
        row.child(label(label, false).horizontalSizing(Sizing.fill(70)));
        ToggleSwitchComponent toggle = new ToggleSwitchComponent(getter.get());
        // Each flip writes straight through the setter; onChange is not called on a flip.
        toggle.onChanged(setter::accept);
        FlowLayout right = Containers.horizontalFlow(Sizing.fill(20), Sizing.content());
        right.horizontalAlignment(HorizontalAlignment.RIGHT);
        right.child(toggle);
        row.child(right);
        // Reset writes the default and then runs onChange, in that order, so onChange sees the new
        // value.
        row.child(resetButton(() -> {
            setter.accept(defaultValue);
            onChange.run();
        }));
        return row;
    }

    /** A labeled slider row with a live value readout, a discrete snap and a reset button. */
    public static FlowLayout sliderRow(String label, int min, int max, Supplier<Integer> getter,
                                       Consumer<Integer> setter, int defaultValue, Runnable onChange) {
        FlowLayout row = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        row.gap(4);
        row.child(label(label, false));
        FlowLayout sliderRow = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
        sliderRow.verticalAlignment(VerticalAlignment.CENTER);
        sliderRow.gap(6);
        // Discrete slider over min..max with zero decimal places, so the thumb snaps to whole
        // numbers.
        DiscreteSliderComponent slider = Components.discreteSlider(Sizing.fill(78), min, max);
        slider.decimalPlaces(0);
        // The getter is read twice, once for the thumb position and once for the readout, so both
        // show the same start value.
        slider.setFromDiscreteValue(getter.get());
        LabelComponent valueLabel = label(String.valueOf(getter.get()), false);
        valueLabel.horizontalSizing(Sizing.fixed(30));
        slider.onChanged().subscribe(value -> {
            // The slider reports a double, so it is rounded to the nearest int before it is
            // stored, for example 4.6 becomes 5. The readout label is rewritten with that same
            // int.
            int intValue = (int) Math.round(value);
            setter.accept(intValue);
            valueLabel.text(class_2561.method_43470(String.valueOf(intValue)));
        });
        sliderRow.child(slider).child(valueLabel);
        sliderRow.child(resetButton(() -> {
            setter.accept(defaultValue);
            onChange.run();
        }));
        row.child(sliderRow);
        return row;
    }

    /** A labeled checkbox row with a reset button. */
    public static FlowLayout checkboxRow(String label, Supplier<Boolean> getter, Consumer<Boolean> setter,
                                         boolean defaultValue, Runnable onChange) {
        FlowLayout row = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
        row.verticalAlignment(VerticalAlignment.CENTER);
        row.gap(8);
        // The checkbox gets an empty caption from class_2561.method_43473; the separate label
        // beside it holds the text so it can take 85 percent of the width.
        CheckboxComponent checkbox = Components.checkbox(class_2561.method_43473());
        checkbox.checked(getter.get());
        checkbox.onChanged(setter::accept);
        row.child(checkbox).child(label(label, false).horizontalSizing(Sizing.fill(85)));
        row.child(resetButton(() -> {
            setter.accept(defaultValue);
            onChange.run();
        }));
        return row;
    }

    /** A labeled color swatch row whose click opens the {@link ColorPickerPopup}. */
    public static FlowLayout colorRow(FlowLayout root, String label, Supplier<Color> getter,
                                      Consumer<Color> setter, Color defaultValue, Runnable onChange) {
        FlowLayout row = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
        row.verticalAlignment(VerticalAlignment.CENTER);
        row.gap(6);
        row.child(label(label, false).horizontalSizing(Sizing.fill(60)));
        ColorSwatchComponent swatch = new ColorSwatchComponent(getter.get());
        // The getter is read at click time, not at build time, so the popup opens with the
        // currently stored colour. Its callback stores the pick and repaints the swatch, without
        // running onChange.
        swatch.onClick(() -> ColorPickerPopup.show(root, getter.get(), color -> {
            setter.accept(color);
            swatch.color(color);
        }));
        FlowLayout right = Containers.horizontalFlow(Sizing.fill(25), Sizing.content());
        right.horizontalAlignment(HorizontalAlignment.RIGHT);
        right.child(swatch);
        row.child(right);
        row.child(resetButton(() -> {
            setter.accept(defaultValue);
            // The swatch is repainted along with the store so it shows the default at once after a
            // reset.
            swatch.color(defaultValue);
            onChange.run();
        }));
        return row;
    }

    /**
     * A keyword list editor: every existing entry has its own remove button and there is a field +
     * add button below, followed by a reset button.
     */
    public static FlowLayout keywordListEditor(Supplier<List<String>> getter, Consumer<List<String>> setter,
                                               List<String> defaultValue, Runnable onChange) {
        FlowLayout container = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        container.gap(6);

        // Holder so the rebuild lambda can call itself after each edit
        Runnable[] refreshRef = new Runnable[1];
        refreshRef[0] = () -> {
            // Every rebuild clears all children and recreates one row per entry plus the add row,
            // so any text typed but not yet added is lost.
            container.clearChildren();
            List<String> current = getter.get();
            for (int i = 0; i < current.size(); i++) {
                // Each row captures its own position. Remove copies the list read at click time
                // and deletes that position, for example [a, b, c] with row 1 removed becomes [a,
                // c], then the rebuild shows two rows.
                final int index = i;
                FlowLayout row = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
                row.verticalAlignment(VerticalAlignment.CENTER);
                row.gap(8);
                row.child(label(current.get(index), false).horizontalSizing(Sizing.fill(80)));
                FlowLayout removeWrap = Containers.horizontalFlow(Sizing.fill(20), Sizing.content());
                removeWrap.horizontalAlignment(HorizontalAlignment.RIGHT);
                ButtonComponent remove = Components.button(class_2561.method_43470("Remove"), b -> {
                    // Working on a copy hands the setter a new list and leaves the list from the
                    // getter unchanged.
                    List<String> updated = new ArrayList<>(getter.get());
                    updated.remove(index);
                    setter.accept(updated);
                    refreshRef[0].run();
                });
                remove.renderer(ButtonComponent.Renderer.flat(0xFF3A2222, 0xFF4A2A2A, 0xFF3A2222));
                remove.horizontalSizing(Sizing.fixed(70));
                removeWrap.child(remove);
                row.child(removeWrap);
                container.child(row);
            }
            FlowLayout addRow = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
            addRow.gap(8);
            TextBoxComponent input = Components.textBox(Sizing.fill(65));
            input.method_47404(class_2561.method_43470("Add keyword..."));
            ButtonComponent add = Components.button(class_2561.method_43470("Add"), b -> {
                // Input is trimmed, and blank input does nothing, so "  " adds no entry;
                // duplicates are not checked and get appended.
                String value = input.method_1882().trim();
                if (value.isEmpty()) {
                    return;
                }
                List<String> updated = new ArrayList<>(getter.get());
                updated.add(value);
                setter.accept(updated);
                refreshRef[0].run();
            });
            add.horizontalSizing(Sizing.fill(15));
            addRow.child(input).child(add);
            addRow.child(resetButton(() -> {
                // The default list is copied so that later edits to the stored list cannot change
                // defaultValue. onChange runs before the rebuild, and the rebuild reads the list
                // back through the getter.
                setter.accept(new ArrayList<>(defaultValue));
                onChange.run();
                refreshRef[0].run();
            }));
            container.child(addRow);
        };
        refreshRef[0].run();
        return container;
    }

    /** Wraps an existing control with a trailing reset button (returns a fresh horizontal row). */
    public static <T> FlowLayout withReset(FlowLayout control, T defaultValue, Consumer<T> setter,
                                           Runnable onChange) {
        // Unlike the other rows this one sizes to its content, so the width comes from the control
        // the caller passes in.
        FlowLayout row = Containers.horizontalFlow(Sizing.content(), Sizing.content());
        row.verticalAlignment(VerticalAlignment.CENTER);
        row.gap(8);
        row.child(control);
        row.child(resetButton(() -> {
            setter.accept(defaultValue);
            onChange.run();
        }));
        return row;
    }

    /** A full-width action button row. */
    public static FlowLayout buttonRow(String label, Runnable action) {
        FlowLayout row = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
        // Stretches across the whole row and uses the same flat colours as the reset button.
        ButtonComponent button = Components.button(class_2561.method_43470(label), b -> action.run());
        button.renderer(ButtonComponent.Renderer.flat(0xFF23262B, 0xFF2C3036, 0xFF23262B));
        button.horizontalSizing(Sizing.fill(100));
        row.child(button);
        return row;
    }

    /** A small caption + full-width single-line text box. */
    public static FlowLayout labeledTextBox(String label, Supplier<String> getter, Consumer<String> setter) {
        FlowLayout column = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        column.gap(4);
        column.child(mutedLabel(label));
        TextBoxComponent box = Components.textBox(Sizing.fill(100));
        box.method_1880(200);
        // A null from the getter shows as empty text; the getter is called twice, once for the
        // check and once for the value.
        box.text(getter.get() == null ? "" : getter.get());
        // Every text change is written through the setter at once; this row has no reset button
        // and no onChange.
        box.onChanged().subscribe(setter::accept);
        column.child(box);
        return column;
    }
}
