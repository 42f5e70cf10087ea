// Stand-in for owo-lib's ButtonComponent, written from the mod's callers: a labelled button pressed with the left button.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Sizing;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;

public class ButtonComponent extends BaseComponent {

    /** Background colours for the normal, hovered and inactive states. */
    public record Renderer(int color, int hoveredColor, int disabledColor) {
        /** The game's grey button. */
        public static final Renderer VANILLA = new Renderer(0xFF6F6F6F, 0xFF8F8F8F, 0xFF3F3F3F);

        public static Renderer flat(int color, int hoveredColor, int disabledColor) {
            return new Renderer(color, hoveredColor, disabledColor);
        }

        /**
         * Fills a flat colour and never uses disabledColor, unlike owo-lib, whose VANILLA renderer
         * draws the game's button texture.
         */
        public void draw(OwoUIDrawContext context, ButtonComponent button, boolean hovered) {
            context.method_25294(button.x, button.y, button.x + button.width, button.y + button.height, hovered ? hoveredColor : color);
        }
    }

    private class_2561 message;
    private final Consumer<ButtonComponent> onPress;
    private Renderer renderer = Renderer.VANILLA;
    private boolean textShadow = true;

    protected ButtonComponent(class_2561 message, Consumer<ButtonComponent> onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    /** setMessage */
    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /** getMessage */
    public class_2561 method_25369() {
        return message;
    }

    public ButtonComponent renderer(Renderer renderer) {
        this.renderer = renderer;
        return this;
    }

    public ButtonComponent textShadow(boolean textShadow) {
        this.textShadow = textShadow;
        return this;
    }

    private static class_327 font() {
        return class_310.method_1551().field_1772;
    }

    @Override
    protected int determineHorizontalContentSize(Sizing sizing) {
        return font().method_27525(message) + 8;
    }

    @Override
    protected int determineVerticalContentSize(Sizing sizing) {
        return 20;
    }

    /** Only the left button presses it, as in the game. */
    @Override
    public boolean onMouseDown(double mouseX, double mouseY, int button) {
        // A press here plays no click sound, unlike the game's buttons, which play one when
        // pressed.
        if (button != 0) return false;
        onPress.accept(this);
        return true;
    }

    @Override
    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
        renderer.draw(context, this, isInBoundingBox(mouseX, mouseY));
        int textX = x + (width - font().method_27525(message)) / 2;
        context.method_51439(font(), message, textX, y + (height - 8) / 2, 0xFFFFFFFF, textShadow);
    }

    @Override
    public String standin$describe() {
        return " \"" + message.getString() + "\"" + String.format(" #%08X", renderer.color()) + standin$tooltip();
    }
}
