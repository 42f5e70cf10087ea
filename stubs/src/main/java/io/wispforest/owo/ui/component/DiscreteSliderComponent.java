// Stand-in for owo-lib's DiscreteSliderComponent, written from the mod's callers: a slider snapping to rounded values.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.util.EventSource;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.function.DoubleConsumer;

import net.minecraft.class_310;
import net.minecraft.class_327;

/** The console "moves" it with {@code type #n <value>}; a click sets the value under the pointer. */
public class DiscreteSliderComponent extends BaseComponent {

    private final double min, max;
    private double value;
    private int decimalPlaces = 0;
    private final EventSource<DoubleConsumer> changed = new EventSource<>();

    protected DiscreteSliderComponent(Sizing horizontalSizing, double min, double max) {
        this.sizing(horizontalSizing, Sizing.fixed(20));
        this.min = min;
        this.max = max;
        this.value = min;
    }

    public DiscreteSliderComponent decimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
        return this;
    }

    /** Fires with the new value whenever it changes. */
    public EventSource<DoubleConsumer> onChanged() {
        return changed;
    }

    /** Moves the handle to {@code discreteValue} (kept in range and rounded); listeners run if it moved. */
    public DiscreteSliderComponent setFromDiscreteValue(double discreteValue) {
        double snapped = BigDecimal.valueOf(Math.max(min, Math.min(max, discreteValue)))
                .setScale(decimalPlaces, RoundingMode.HALF_UP).doubleValue();
        if (snapped == value) return this;
        value = snapped;
        for (DoubleConsumer listener : changed.subscribers()) listener.accept(value);
        return this;
    }

    public double discreteValue() {
        return value;
    }

    private String format(double v) {
        return BigDecimal.valueOf(v).setScale(decimalPlaces, RoundingMode.HALF_UP).toPlainString();
    }

    @Override
    protected int determineHorizontalContentSize(Sizing sizing) {
        return 100;
    }

    @Override
    public boolean onMouseDown(double mouseX, double mouseY, int button) {
        if (button != 0) return false;
        // The handle and label are drawn below with an outline and plain fills, where the game's
        // slider draws its textured background and handle.
        double fraction = Math.max(0, Math.min(1, (mouseX - 4) / Math.max(1, width - 8)));
        setFromDiscreteValue(min + fraction * (max - min));
        return true;
    }

    @Override
    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
        class_327 font = class_310.method_1551().field_1772;
        context.drawRectOutline(x, y, width, height, 0xFFA0A0A0);
        int handleX = x + (int) Math.round((value - min) / Math.max(1e-9, max - min) * (width - 8));
        context.method_25294(handleX, y, handleX + 8, y + height, 0xFFC0C0C0);
        String label = format(value);
        context.method_51433(font, label, x + (width - font.method_1727(label)) / 2, y + (height - 8) / 2, 0xFFFFFFFF, true);
    }

    @Override
    public String standin$type(String text) {
        try {
            setFromDiscreteValue(Double.parseDouble(text.trim()));
            return null;
        } catch (NumberFormatException e) {
            return "not a number: " + text;
        }
    }

    @Override
    public String standin$describe() {
        return " " + format(value) + " (" + format(min) + ".." + format(max) + ")" + standin$tooltip();
    }
}
