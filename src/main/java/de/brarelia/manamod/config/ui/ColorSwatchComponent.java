/*
 * Draws a fixed-size color swatch and runs a stored callback when clicked; the color can be read
 * or swapped through the color accessors.
 */
package de.brarelia.manamod.config.ui;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.Color;
import io.wispforest.owo.ui.core.CursorStyle;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Sizing;

/**
 * Clickable 48x20 swatch showing a color. A click runs the registered handler.
 */
public class ColorSwatchComponent extends BaseComponent {
    private static final int WIDTH = 48;
    private static final int HEIGHT = 20;
    private static final int BORDER_COLOR = 0xFF3A3F47;
    private Color color;
    /**
     * Starts as a no-op, so a click before onClick is set does nothing.
     */
    private Runnable onClick = () -> {};

    public ColorSwatchComponent(Color initial) {
        this.color = initial;
        this.cursorStyle(CursorStyle.HAND);
        this.sizing(Sizing.fixed(WIDTH), Sizing.fixed(HEIGHT));
    }

    public Color color() { return color; }

    public ColorSwatchComponent color(Color c) {
        this.color = c;
        return this;
    }

    public ColorSwatchComponent onClick(Runnable handler) {
        this.onClick = handler;
        return this;
    }

    @Override
    public boolean onMouseDown(double mouseX, double mouseY, int button) {
        // The handler runs on any mouse button and before the base handling, and the method always
        // reports the click as consumed.
        this.onClick.run();
        super.onMouseDown(mouseX, mouseY, button);
        return true;
    }

    @Override
    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
        // The outline takes the outermost pixel ring; the fill starts one pixel inside it, so on a
        // 48x20 swatch it covers 46x18.
        context.drawRectOutline(x, y, width, height, BORDER_COLOR);
        // ORing in 0xFF000000 makes the fill fully opaque, so a translucent color is drawn at full
        // strength.
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000 | color.argb());
    }

    @Override
    protected int determineHorizontalContentSize(Sizing sizing) { return WIDTH; }

    @Override
    protected int determineVerticalContentSize(Sizing sizing) { return HEIGHT; }
}
