// Stand-in for owo-lib's OwoUIAdapter, written from the mod's callers: holds a screen's root component and lays it out.
package io.wispforest.owo.ui.core;

import io.wispforest.owo.ui.base.BaseParentComponent;

import java.util.function.BiFunction;

import net.minecraft.class_437;

public class OwoUIAdapter<R extends BaseParentComponent> {

    public final R rootComponent;
    private final class_437 screen;

    private OwoUIAdapter(class_437 screen, R rootComponent) {
        this.screen = screen;
        this.rootComponent = rootComponent;
    }

    /** The root fills the screen. */
    public static <R extends BaseParentComponent> OwoUIAdapter<R> create(class_437 screen, BiFunction<Sizing, Sizing, R> rootComponentMaker) {
        return new OwoUIAdapter<>(screen, rootComponentMaker.apply(Sizing.fill(100), Sizing.fill(100)));
    }

    /** Sizes and places every component for the screen's current size. */
    public void inflateAndMount() {
        rootComponent.inflate(screen.field_22789, screen.field_22790);
        rootComponent.mount(0, 0);
    }
}
