// Stand-in for Minecraft's SimpleOption (class_7172): the game is the host, not rebuilt.
package net.minecraft;

import java.util.function.UnaryOperator;

public class class_7172<T> {
    private final String key;
    private final UnaryOperator<T> clamp;
    /** value */
    T field_37868;

    /** An option with its key, default value and the clamp that keeps values in its range. */
    public class_7172(String key, T defaultValue, UnaryOperator<T> clamp) {
        this.key = key;
        this.clamp = clamp;
        this.field_37868 = defaultValue;
    }

    /** getValue */
    public T method_41753() {
        return field_37868;
    }

    /** setValue: clamped to the option's range. */
    public void method_41748(T value) {
        field_37868 = clamp.apply(value);
    }

    @Override
    public String toString() {
        return key + ": " + field_37868;
    }
}
