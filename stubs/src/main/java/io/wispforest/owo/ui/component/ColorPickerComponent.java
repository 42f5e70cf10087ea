// Stand-in for owo-lib's ColorPickerComponent, written from the mod's callers: picks a colour (hue across, brightness down).
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.Color;
import io.wispforest.owo.ui.core.OwoUIDrawContext;

/** The console sets it with {@code type #n #RRGGBB}; a click picks the colour under the pointer. */
public class ColorPickerComponent extends BaseComponent {

    protected Color selectedColor = Color.ofArgb(0xFFFFFFFF);

    public ColorPickerComponent selectedColor(Color color) {
        this.selectedColor = color;
        return this;
    }

    public Color selectedColor() {
        return selectedColor;
    }

    @Override
    public boolean onMouseDown(double mouseX, double mouseY, int button) {
        // A click sets hue from x and brightness from y at full saturation; owo-lib's picker
        // instead takes saturation and value from a gradient square and hue from a separate bar.
        float hue = (float) Math.max(0, Math.min(1, mouseX / Math.max(1, width)));
        float brightness = 1 - (float) Math.max(0, Math.min(1, mouseY / Math.max(1, height)));
        selectedColor(Color.ofRgb(java.awt.Color.HSBtoRGB(hue, 1f, brightness) & 0xFFFFFF));
        return true;
    }

    @Override
    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
        context.method_25294(x, y, x + width, y + height, selectedColor.argb());
        context.drawRectOutline(x, y, width, height, selectedColor.argb());
    }

    @Override
    public String standin$type(String text) {
        String hex = text.trim().replace("#", "");
        if (!hex.matches("[0-9A-Fa-f]{6}|[0-9A-Fa-f]{8}")) return "not a colour (#RRGGBB or #AARRGGBB): " + text;
        int value = Integer.parseUnsignedInt(hex, 16);
        selectedColor(hex.length() == 6 ? Color.ofRgb(value) : Color.ofArgb(value));
        return null;
    }

    @Override
    public String standin$describe() {
        return String.format(" #%08X", selectedColor.argb()) + standin$tooltip();
    }
}
