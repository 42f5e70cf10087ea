// Stand-in for owo-lib's FlowLayout, written from the mod's callers: stacks its children in a column or a row.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.base.BaseParentComponent;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;
import io.wispforest.owo.ui.core.VerticalAlignment;

import java.util.List;

/**
 * Children follow each other along the main axis with {@code gap} between them, inside the padding.
 * Fixed, fill and content children are sized first; expanding ones share what is left. An overlay
 * child is laid over the whole flow instead.
 */
public class FlowLayout extends BaseParentComponent {

    public enum Algorithm { HORIZONTAL, VERTICAL }

    private final boolean vertical;
    private int gap;
    private HorizontalAlignment horizontalAlignment = HorizontalAlignment.LEFT;
    private VerticalAlignment verticalAlignment = VerticalAlignment.TOP;

    protected FlowLayout(Sizing horizontalSizing, Sizing verticalSizing, Algorithm algorithm) {
        this.sizing(horizontalSizing, verticalSizing);
        this.vertical = algorithm == Algorithm.VERTICAL;
    }

    public FlowLayout child(BaseComponent child) {
        addChild(child);
        return this;
    }

    public FlowLayout gap(int gap) {
        this.gap = gap;
        return this;
    }

    @Override
    public FlowLayout padding(Insets padding) {
        super.padding(padding);
        return this;
    }

    @Override
    public FlowLayout surface(Surface surface) {
        super.surface(surface);
        return this;
    }

    public FlowLayout horizontalAlignment(HorizontalAlignment alignment) {
        this.horizontalAlignment = alignment;
        return this;
    }

    public FlowLayout verticalAlignment(VerticalAlignment alignment) {
        this.verticalAlignment = alignment;
        return this;
    }

    /**
     * Overlays are picked out by type here, while owo-lib leaves out of the flow any child whose
     * positioning is not the layout's and places it by that positioning instead, which is how its
     * overlays cover the parent.
     */
    private List<BaseComponent> flowing() {
        return children.stream().filter(c -> !(c instanceof OverlayContainer)).toList();
    }

    private int main(BaseComponent c) {
        return vertical ? c.height() : c.width();
    }

    @Override
    public void inflate(int spaceWidth, int spaceHeight) {
        boolean contentWidth = horizontalSizing.method() == Sizing.Method.CONTENT;
        boolean contentHeight = verticalSizing.method() == Sizing.Method.CONTENT;
        width = contentWidth ? spaceWidth : size(horizontalSizing, spaceWidth, true);
        height = contentHeight ? spaceHeight : size(verticalSizing, spaceHeight, false);
        int innerWidth = Math.max(0, width - padding.horizontal());
        int innerHeight = Math.max(0, height - padding.vertical());

        List<BaseComponent> flowing = flowing();
        int used = gap * Math.max(0, flowing.size() - 1);
        for (BaseComponent child : flowing) {
            Sizing mainSizing = vertical ? child.verticalSizing() : child.horizontalSizing();
            if (mainSizing.method() == Sizing.Method.EXPAND) continue;
            child.inflate(innerWidth, innerHeight);
            used += main(child);
        }
        int left = Math.max(0, (vertical ? innerHeight : innerWidth) - used);
        for (BaseComponent child : flowing) {
            Sizing mainSizing = vertical ? child.verticalSizing() : child.horizontalSizing();
            if (mainSizing.method() == Sizing.Method.EXPAND) {
                child.inflate(vertical ? innerWidth : left, vertical ? left : innerHeight);
            }
        }

        int sum = gap * Math.max(0, flowing.size() - 1), widest = 0, tallest = 0;
        for (BaseComponent child : flowing) {
            sum += main(child);
            widest = Math.max(widest, child.width());
            tallest = Math.max(tallest, child.height());
        }
        if (contentWidth) width = (vertical ? widest : sum) + padding.horizontal();
        if (contentHeight) height = (vertical ? sum : tallest) + padding.vertical();
        for (BaseComponent child : children) {
            if (child instanceof OverlayContainer) child.inflate(width, height);
        }
    }

    @Override
    public void mount(int x, int y) {
        super.mount(x, y);
        int innerWidth = width - padding.horizontal();
        int innerHeight = height - padding.vertical();
        List<BaseComponent> flowing = flowing();
        int total = gap * Math.max(0, flowing.size() - 1);
        for (BaseComponent child : flowing) total += main(child);

        int position = Math.max(0, vertical
                ? verticalAlignment.align(total, innerHeight)
                : horizontalAlignment.align(total, innerWidth));
        for (BaseComponent child : children) {
            if (child instanceof OverlayContainer) {
                child.mount(x, y);
            } else if (vertical) {
                int cross = Math.max(0, horizontalAlignment.align(child.width(), innerWidth));
                child.mount(x + padding.left() + cross, y + padding.top() + position);
                position += child.height() + gap;
            } else {
                int cross = Math.max(0, verticalAlignment.align(child.height(), innerHeight));
                child.mount(x + padding.left() + position, y + padding.top() + cross);
                position += child.width() + gap;
            }
        }
    }
}
