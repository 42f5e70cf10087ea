// Stand-in for owo-lib's CheckboxComponent, written from the mod's callers: a box with a tick, toggled by the left button.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.util.Observable;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;

public class CheckboxComponent extends BaseComponent {

    private static final int BOX = 17;

    private final class_2561 message;
    private final Observable<Boolean> checked = Observable.of(false);

    protected CheckboxComponent(class_2561 message) {
        this.message = message;
    }

    /** Sets the tick; the change listeners run. */
    public CheckboxComponent checked(boolean checked) {
        this.checked.set(checked);
        return this;
    }

    public boolean isChecked() {
        return checked.get();
    }

    public CheckboxComponent onChanged(Consumer<Boolean> listener) {
        checked.observe(listener);
        return this;
    }

    private static class_327 font() {
        return class_310.method_1551().field_1772;
    }

    @Override
    protected int determineHorizontalContentSize(Sizing sizing) {
        int textWidth = font().method_27525(message);
        return textWidth == 0 ? BOX : BOX + 4 + textWidth;
    }

    @Override
    protected int determineVerticalContentSize(Sizing sizing) {
        return BOX;
    }

    /**
     * Toggling here plays no click sound, unlike the game's checkbox, which plays one on each
     * click.
     */
    @Override
    public boolean onMouseDown(double mouseX, double mouseY, int button) {
        if (button != 0) return false;
        checked(!isChecked());
        return true;
    }

    /**
     * Draws a plain outline and a tick character, where owo-lib's checkbox draws the game's
     * checkbox textures.
     */
    @Override
    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
        context.drawRectOutline(x, y, BOX, BOX, 0xFFA0A0A0);
        if (isChecked()) context.method_51433(font(), "\u2714", x + 5, y + 4, 0xFFFFFFFF, true);
        if (!message.getString().isEmpty()) context.method_51439(font(), message, x + BOX + 4, y + 4, 0xFFE0E0E0, true);
    }

    @Override
    public String standin$describe() {
        String label = message.getString();
        return (isChecked() ? " on" : " off") + (label.isEmpty() ? "" : " \"" + label + "\"") + standin$tooltip();
    }
}
