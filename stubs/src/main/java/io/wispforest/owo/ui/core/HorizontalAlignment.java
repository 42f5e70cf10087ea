// Stand-in for owo-lib's HorizontalAlignment, written from the mod's callers.
package io.wispforest.owo.ui.core;

public enum HorizontalAlignment {
    LEFT, CENTER, RIGHT;

    /** Offset of a thing of size {@code size} inside {@code space}. */
    public int align(int size, int space) {
        return this == LEFT ? 0 : this == CENTER ? (space - size) / 2 : space - size;
    }
}
