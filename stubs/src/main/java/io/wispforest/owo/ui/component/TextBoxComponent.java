// Stand-in for owo-lib's TextBoxComponent, written from the mod's callers: a one-line text field.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.util.EventSource;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;

public class TextBoxComponent extends BaseComponent {

    private String text = "";
    /** The game's default limit. */
    private int maxLength = 32;
    private class_2561 placeholder;
    private final EventSource<Consumer<String>> changed = new EventSource<>();

    protected TextBoxComponent(Sizing horizontalSizing) {
        this.sizing(horizontalSizing, Sizing.fixed(20));
    }

    /** Fires after every change of the text, with the new text. */
    public EventSource<Consumer<String>> onChanged() {
        return changed;
    }

    /** Replaces the text (cut to the maximum length); the change listeners run. */
    public TextBoxComponent text(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        for (Consumer<String> listener : changed.subscribers()) listener.accept(this.text);
        return this;
    }

    /** setMaxLength: a longer text is cut. */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) text(text);
    }

    /** getText */
    public String method_1882() {
        return text;
    }

    /** setPlaceholder: shown while the box is empty. */
    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public String standin$placeholder() {
        return placeholder == null ? null : placeholder.getString();
    }

    @Override
    protected int determineHorizontalContentSize(Sizing sizing) {
        return 150;
    }

    /** A click focuses the box (there is one keyboard here: the console's "type"). */
    @Override
    public boolean onMouseDown(double mouseX, double mouseY, int button) {
        return button == 0;
    }

    @Override
    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
        class_327 font = class_310.method_1551().field_1772;
        context.method_25294(x, y, x + width, y + height, 0xFF000000);
        context.drawRectOutline(x, y, width, height, 0xFFA0A0A0);
        if (text.isEmpty() && placeholder != null) {
            context.method_51439(font, placeholder, x + 4, y + (height - 8) / 2, 0xFF707070, true);
        } else {
            context.method_51433(font, text, x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
        }
    }

    @Override
    public String standin$type(String text) {
        text(text);
        return null;
    }

    @Override
    public String standin$describe() {
        return " \"" + text + "\"" + (placeholder == null ? "" : " placeholder \"" + placeholder.getString() + "\"") + standin$tooltip();
    }
}
