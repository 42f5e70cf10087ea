/*
 * Opens a color picker as an overlay on a given root layout and reports the chosen color through a
 * callback. Apply and Cancel both remove the whole overlay again.
 */
package de.brarelia.manamod.config.ui;

import io.wispforest.owo.ui.component.ColorPickerComponent;
import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.core.Color;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;

import java.util.function.Consumer;

import net.minecraft.class_2561;

/**
 * Small popup that lets the user pick a color via owo's
 * ColorPickerComponent. Mount it by passing the root FlowLayout; it overlays
 * itself and removes itself on cancel/confirm.
 */
public final class ColorPickerPopup {
    private ColorPickerPopup() {}

    public static void show(FlowLayout root, Color initial, Consumer<Color> onConfirm) {
        Picker picker = new Picker();
        // Preselects the incoming color, so Apply without any change returns it.
        picker.selectedColor(initial);
        picker.sizing(Sizing.fixed(160), Sizing.fixed(100));

        FlowLayout content = Containers.verticalFlow(Sizing.content(), Sizing.content());
        content.padding(Insets.of(12));
        content.surface(Surface.DARK_PANEL);
        content.gap(10);
        content.child(Components.label(class_2561.method_43470("Pick a color")));
        content.child(picker);

        FlowLayout buttons = Containers.horizontalFlow(Sizing.content(), Sizing.content());
        buttons.gap(6);
        // content.parent() is the overlay container made by Containers.overlay below, so removing
        // it takes the whole popup off root.
        buttons.child(Components.button(class_2561.method_43470("Cancel"), b -> content.parent().remove()));
        buttons.child(Components.button(class_2561.method_43470("Apply"), b -> {
            // The callback runs before the overlay is removed; if it throws, the popup stays open.
            onConfirm.accept(picker.selectedColor());
            content.parent().remove();
        }));
        content.child(buttons);

        root.child(Containers.overlay(content));
    }

    /**
     * A private subclass of ColorPickerComponent with no members of its own.
     */
    private static final class Picker extends ColorPickerComponent {}
}
