// Stand-in for owo-lib's BoxComponent, written from the mod's callers: a coloured rectangle, outlined unless filled.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.Color;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Sizing;

/**
 * Draws a coloured rectangle; unlike owo-lib's box, this stub keeps one colour and has no gradient
 * colours or gradient direction.
 */
public class BoxComponent extends BaseComponent {

    private Color color = Color.ofArgb(0xFF000000);
    private boolean fill = false;

    protected BoxComponent(Sizing horizontalSizing, Sizing verticalSizing) {
        this.sizing(horizontalSizing, verticalSizing);
    }

    public BoxComponent color(Color color) {
        this.color = color;
        return this;
    }

    public BoxComponent fill(boolean fill) {
        this.fill = fill;
        return this;
    }

    @Override
    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
        if (fill) {
            context.method_25294(x, y, x + width, y + height, color.argb());
        } else {
            context.drawRectOutline(x, y, width, height, color.argb());
        }
    }

    /** Decoration only: not listed in the console's tree. */
    @Override
    public String standin$describe() {
        return null;
    }
}
