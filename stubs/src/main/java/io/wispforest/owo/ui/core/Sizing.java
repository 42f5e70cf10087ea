// Stand-in for owo-lib's Sizing, written from the mod's callers: how big a component is along one axis.
package io.wispforest.owo.ui.core;

public record Sizing(Method method, int value) {

    public enum Method {
        /** {@code value} pixels. */
        FIXED,
        /** As big as what the component holds. */
        CONTENT,
        /** {@code value} percent of the parent's inner size. */
        FILL,
        /** {@code value} percent of what the parent flow has left after its other children. */
        EXPAND
    }

    public static Sizing fixed(int value) {
        return new Sizing(Method.FIXED, value);
    }

    public static Sizing content() {
        return new Sizing(Method.CONTENT, 0);
    }

    public static Sizing fill(int percent) {
        return new Sizing(Method.FILL, percent);
    }

    public static Sizing expand() {
        return expand(100);
    }

    public static Sizing expand(int percent) {
        return new Sizing(Method.EXPAND, percent);
    }
}
