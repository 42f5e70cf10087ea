// Stand-in for owo-lib's Option, written from the mod's callers: one setting of the model, read and written live.
package io.wispforest.owo.config;

import io.wispforest.owo.config.annotation.RangeConstraint;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/** A leaf field of the config model. The model object holds the value; this reads and writes that field. */
public final class Option<T> {

    /** The dotted path of the field in the model, e.g. "triggers.dmSound.soundId". */
    public record Key(String asString) {
        String[] path() {
            return asString.split("\\.");
        }
    }

    private final ConfigWrapper<?> wrapper;
    private final Key key;
    private final Object owner;
    private final Field field;

    Option(ConfigWrapper<?> wrapper, Key key, Object owner, Field field) {
        this.wrapper = wrapper;
        this.key = key;
        this.owner = owner;
        this.field = field;
    }

    public Key key() {
        return key;
    }

    @SuppressWarnings("unchecked")
    public T value() {
        try {
            return (T) field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores the value and saves the file. A value outside the field's range is not taken. */
    public void set(T value) {
        if (!store(value)) return;
        wrapper.save();
    }

    /** Puts a value into the model without saving; false when the range constraint refuses it. */
    boolean store(Object value) {
        if (value == null && field.getType().isPrimitive()) return false;
        RangeConstraint range = field.getAnnotation(RangeConstraint.class);
        if (range != null && value instanceof Number n
                && (n.doubleValue() < range.min() || n.doubleValue() > range.max())) {
            return false;
        }
        try {
            field.set(owner, value);
            return true;
        } catch (IllegalAccessException | IllegalArgumentException e) {
            return false;
        }
    }

    Type type() {
        return field.getGenericType();
    }
}
