// Stand-in for owo-lib's Surface, written from the mod's callers: what a container draws behind its children.
package io.wispforest.owo.ui.core;

import io.wispforest.owo.ui.base.BaseParentComponent;

@FunctionalInterface
public interface Surface {

    Surface BLANK = (context, component) -> {};

    /** A dark panel with a light border, like owo-lib's textured one. */
    Surface DARK_PANEL = (context, c) -> {
        context.method_25294(c.x(), c.y(), c.x() + c.width(), c.y() + c.height(), 0xFF1E1E1E);
        context.drawRectOutline(c.x(), c.y(), c.width(), c.height(), 0xFF5A5A5A);
    };

    void draw(OwoUIDrawContext context, BaseParentComponent component);

    static Surface flat(int color) {
        return (context, c) -> context.method_25294(c.x(), c.y(), c.x() + c.width(), c.y() + c.height(), color);
    }
}
