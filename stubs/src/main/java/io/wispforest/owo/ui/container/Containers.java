// Stand-in for owo-lib's Containers, written from the mod's callers: factories for the layouts.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.Sizing;

/**
 * Builds layout containers; this stub has only four factories, while owo-lib's class also offers
 * grids, stacks and horizontal scrolling, among others.
 */
public final class Containers {
    private Containers() {
    }

    public static FlowLayout verticalFlow(Sizing horizontalSizing, Sizing verticalSizing) {
        return new FlowLayout(horizontalSizing, verticalSizing, FlowLayout.Algorithm.VERTICAL);
    }

    public static FlowLayout horizontalFlow(Sizing horizontalSizing, Sizing verticalSizing) {
        return new FlowLayout(horizontalSizing, verticalSizing, FlowLayout.Algorithm.HORIZONTAL);
    }

    public static <C extends BaseComponent> ScrollContainer<C> verticalScroll(Sizing horizontalSizing, Sizing verticalSizing, C child) {
        return new ScrollContainer<>(horizontalSizing, verticalSizing, child);
    }

    public static <C extends BaseComponent> OverlayContainer<C> overlay(C child) {
        return new OverlayContainer<>(child);
    }
}
