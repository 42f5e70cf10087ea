// Stand-in for owo-lib's LabelComponent, written from the mod's callers: a line of text, wrapped to its width.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Sizing;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;

public class LabelComponent extends BaseComponent {

    private static final int LINE_HEIGHT = 11;

    protected class_2561 text;

    protected LabelComponent(class_2561 text) {
        this.text = text;
    }

    public LabelComponent text(class_2561 text) {
        this.text = text;
        return this;
    }

    public class_2561 text() {
        return text;
    }

    private static class_327 font() {
        return class_310.method_1551().field_1772;
    }

    @Override
    protected int determineHorizontalContentSize(Sizing sizing) {
        return font().method_27525(text);
    }

    @Override
    public void inflate(int spaceWidth, int spaceHeight) {
        super.inflate(spaceWidth, spaceHeight);
        if (verticalSizing.method() == Sizing.Method.CONTENT) height = lines().size() * LINE_HEIGHT - 2;
    }

    /** The plain text broken at spaces into lines no wider than the label (a long word keeps its own line). */
    private List<String> lines() {
        List<String> lines = new ArrayList<>();
        if (font().method_27525(text) <= width) return List.of(text.getString());
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            String longer = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && font().method_1727(longer) > width) {
                lines.add(line.toString());
                line = new StringBuilder(word);
            } else {
                line = new StringBuilder(longer);
            }
        }
        lines.add(line.toString());
        return lines;
    }

    @Override
    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
        List<String> lines = lines();
        if (text.getString().isEmpty()) return;
        if (lines.size() == 1) {
            context.method_51439(font(), text, x, y, 0xFFFFFFFF, false);
            return;
        }
        // Wrapped lines are drawn as plain strings, so the text's colours and styles are lost
        // here; owo-lib keeps them on every wrapped line.
        for (int i = 0; i < lines.size(); i++) context.method_51433(font(), lines.get(i), x, y + i * LINE_HEIGHT, 0xFFFFFFFF, false);
    }

    @Override
    public String standin$describe() {
        return " \"" + text.getString() + "\"" + standin$tooltip();
    }
}
