// Stand-in for owo-lib's BaseParentComponent, written from the mod's callers: a component holding others.
package io.wispforest.owo.ui.base;

import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Surface;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseParentComponent extends BaseComponent {

    protected final List<BaseComponent> children = new ArrayList<>();
    protected Insets padding = Insets.none();
    protected Surface surface = Surface.BLANK;

    public BaseParentComponent padding(Insets padding) {
        this.padding = padding;
        return this;
    }

    public BaseParentComponent surface(Surface surface) {
        this.surface = surface;
        return this;
    }

    protected void addChild(BaseComponent child) {
        child.remove();
        child.parent = this;
        children.add(child);
    }

    void removeChild(BaseComponent child) {
        if (children.remove(child)) child.parent = null;
    }

    public void clearChildren() {
        for (BaseComponent child : List.copyOf(children)) removeChild(child);
    }

    /** Containers are not listed in the console's tree; their children are. */
    @Override
    public String standin$describe() {
        return null;
    }

    @Override
    public void update(float delta, int mouseX, int mouseY) {
        for (BaseComponent child : List.copyOf(children)) child.update(delta, mouseX, mouseY);
    }

    /** The surface, then every child that is at least partly inside the visible area. */
    @Override
    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
        surface.draw(context, this);
        for (BaseComponent child : List.copyOf(children)) {
            if (context.standin$visible(child)) child.draw(context, mouseX, mouseY, partialTicks, delta);
        }
    }

    /** Hands the press to the topmost child under it, with the point made relative to that child. */
    @Override
    public boolean onMouseDown(double mouseX, double mouseY, int button) {
        for (int i = children.size() - 1; i >= 0; i--) {
            BaseComponent child = children.get(i);
            if (!child.isInBoundingBox(x + mouseX, y + mouseY)) continue;
            if (child.onMouseDown(x + mouseX - child.x, y + mouseY - child.y, button)) return true;
        }
        return false;
    }

    @Override
    public BaseComponent childAt(int x, int y) {
        if (!isInBoundingBox(x, y)) return null;
        for (int i = children.size() - 1; i >= 0; i--) {
            BaseComponent hit = children.get(i).childAt(x, y);
            if (hit != null) return hit;
        }
        return this;
    }
}
