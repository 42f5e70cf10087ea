// Stand-in for owo-lib's ScrollContainer, written from the mod's callers: shows a window onto a taller child.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.base.BaseParentComponent;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Sizing;

/** Vertical only, as the mod uses it. The child gets the inner width and its own height. */
public class ScrollContainer<C extends BaseComponent> extends BaseParentComponent {

    /**
     * A change takes effect at once on the next mount, and no scrollbar is drawn; owo-lib's
     * container eases its shown position towards the target offset and draws a scrollbar beside
     * the content.
     */
    private int scrollOffset;

    protected ScrollContainer(Sizing horizontalSizing, Sizing verticalSizing, C child) {
        this.sizing(horizontalSizing, verticalSizing);
        child(child);
    }

    /** Replaces the content; the scroll position stays where it was (within the new content). */
    public ScrollContainer<C> child(C child) {
        clearChildren();
        addChild(child);
        return this;
    }

    private BaseComponent content() {
        return children.isEmpty() ? null : children.get(0);
    }

    @Override
    public void inflate(int spaceWidth, int spaceHeight) {
        BaseComponent child = content();
        width = horizontalSizing.method() == Sizing.Method.CONTENT ? spaceWidth : size(horizontalSizing, spaceWidth, true);
        height = verticalSizing.method() == Sizing.Method.CONTENT ? spaceHeight : size(verticalSizing, spaceHeight, false);
        int innerHeight = Math.max(0, height - padding.vertical());
        if (child == null) return;
        child.inflate(Math.max(0, width - padding.horizontal()), innerHeight);
        if (horizontalSizing.method() == Sizing.Method.CONTENT) width = child.width() + padding.horizontal();
        if (verticalSizing.method() == Sizing.Method.CONTENT) height = child.height() + padding.vertical();
        innerHeight = Math.max(0, height - padding.vertical());
        scrollOffset = Math.max(0, Math.min(scrollOffset, child.height() - innerHeight));
    }

    @Override
    public void mount(int x, int y) {
        super.mount(x, y);
        BaseComponent child = content();
        if (child != null) child.mount(x + padding.left(), y + padding.top() - scrollOffset);
    }

    private boolean inView(double screenX, double screenY) {
        return screenX >= x + padding.left() && screenX < x + width - padding.right()
                && screenY >= y + padding.top() && screenY < y + height - padding.bottom();
    }

    @Override
    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
        context.standin$pushClip(x + padding.left(), y + padding.top(), width - padding.horizontal(), height - padding.vertical());
        super.draw(context, mouseX, mouseY, partialTicks, delta);
        context.standin$popClip();
    }

    @Override
    public boolean onMouseDown(double mouseX, double mouseY, int button) {
        return inView(x + mouseX, y + mouseY) && super.onMouseDown(mouseX, mouseY, button);
    }

    @Override
    public BaseComponent childAt(int x, int y) {
        if (!isInBoundingBox(x, y)) return null;
        return inView(x, y) ? super.childAt(x, y) : this;
    }

    /** Scrolls so that {@code target}, somewhere inside the content, is in view (as a user would). */
    public void standin$scrollTo(BaseComponent target) {
        int top = y + padding.top(), bottom = y + height - padding.bottom();
        if (target.y() < top) {
            scrollOffset -= top - target.y();
        } else if (target.y() + target.height() > bottom) {
            scrollOffset += Math.min(target.y() + target.height() - bottom, target.y() - top);
        }
    }
}
