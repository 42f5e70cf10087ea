// Stand-in for owo-lib's VerticalAlignment, written from the mod's callers.
package io.wispforest.owo.ui.core;

public enum VerticalAlignment {
    TOP, CENTER, BOTTOM;

    /** Offset of a thing of size {@code size} inside {@code space}. */
    public int align(int size, int space) {
        return this == TOP ? 0 : this == CENTER ? (space - size) / 2 : space - size;
    }
}
