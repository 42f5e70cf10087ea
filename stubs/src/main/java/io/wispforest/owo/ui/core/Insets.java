// Stand-in for owo-lib's Insets, written from the mod's callers: padding on the four sides.
package io.wispforest.owo.ui.core;

public record Insets(int top, int bottom, int left, int right) {

    public static Insets of(int all) {
        return new Insets(all, all, all, all);
    }

    public static Insets of(int top, int bottom, int left, int right) {
        return new Insets(top, bottom, left, right);
    }

    public static Insets vertical(int inset) {
        return new Insets(inset, inset, 0, 0);
    }

    public static Insets none() {
        return new Insets(0, 0, 0, 0);
    }

    public int horizontal() {
        return left + right;
    }

    public int vertical() {
        return top + bottom;
    }
}
