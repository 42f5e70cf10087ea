// Stand-in for owo-lib's Components, written from the mod's callers: factories for the components.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.core.Sizing;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public final class Components {
    private Components() {
    }

    public static LabelComponent label(class_2561 text) {
        return new LabelComponent(text);
    }

    public static ButtonComponent button(class_2561 message, Consumer<ButtonComponent> onPress) {
        return new ButtonComponent(message, onPress);
    }

    public static TextBoxComponent textBox(Sizing horizontalSizing) {
        return new TextBoxComponent(horizontalSizing);
    }

    public static CheckboxComponent checkbox(class_2561 message) {
        return new CheckboxComponent(message);
    }

    public static DiscreteSliderComponent discreteSlider(Sizing horizontalSizing, double min, double max) {
        return new DiscreteSliderComponent(horizontalSizing, min, max);
    }

    public static BoxComponent box(Sizing horizontalSizing, Sizing verticalSizing) {
        return new BoxComponent(horizontalSizing, verticalSizing);
    }

    public static SpacerComponent spacer(int percent) {
        return new SpacerComponent(percent);
    }
}
