// Stand-in for owo-lib's OverlayContainer, written from the mod's callers: covers its parent and centres one child.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.base.BaseParentComponent;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;

/** Laid over its whole parent flow; takes every click, and a click beside its child closes it. */
public class OverlayContainer<C extends BaseComponent> extends BaseParentComponent {

    protected OverlayContainer(C child) {
        this.sizing(Sizing.fill(100), Sizing.fill(100));
        this.surface(Surface.flat(0x77000000));
        addChild(child);
    }

    @Override
    public void inflate(int spaceWidth, int spaceHeight) {
        super.inflate(spaceWidth, spaceHeight);
        for (BaseComponent child : children) child.inflate(width, height);
    }

    @Override
    public void mount(int x, int y) {
        super.mount(x, y);
        for (BaseComponent child : children) {
            child.mount(x + Math.max(0, (width - child.width()) / 2), y + Math.max(0, (height - child.height()) / 2));
        }
    }

    @Override
    public boolean onMouseDown(double mouseX, double mouseY, int button) {
        if (super.onMouseDown(mouseX, mouseY, button)) return true;
        boolean onChild = children.stream().anyMatch(c -> c.isInBoundingBox(x + mouseX, y + mouseY));
        if (!onChild) remove();
        return true;
    }
}
