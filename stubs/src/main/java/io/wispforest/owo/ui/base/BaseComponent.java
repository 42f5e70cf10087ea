// Stand-in for owo-lib's BaseComponent, written from the mod's callers: a laid-out box that draws itself and takes clicks.
package io.wispforest.owo.ui.base;

import io.wispforest.owo.ui.core.Color;
import io.wispforest.owo.ui.core.CursorStyle;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Sizing;

import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.class_2561;

public abstract class BaseComponent {

    /** Position and size in screen pixels, set by the parent's layout. */
    protected int x, y, width, height;
    protected Sizing horizontalSizing = Sizing.content();
    protected Sizing verticalSizing = Sizing.content();
    protected CursorStyle cursorStyle = CursorStyle.POINTER;
    protected List<class_2561> tooltip = List.of();
    protected BaseParentComponent parent;

    public BaseComponent sizing(Sizing horizontal, Sizing vertical) {
        this.horizontalSizing = horizontal;
        this.verticalSizing = vertical;
        return this;
    }

    public BaseComponent horizontalSizing(Sizing sizing) {
        this.horizontalSizing = sizing;
        return this;
    }

    public Sizing horizontalSizing() {
        return horizontalSizing;
    }

    public Sizing verticalSizing() {
        return verticalSizing;
    }

    public BaseComponent cursorStyle(CursorStyle style) {
        this.cursorStyle = style;
        return this;
    }

    public BaseComponent tooltip(class_2561 text) {
        return tooltip(List.of(text));
    }

    public BaseComponent tooltip(List<class_2561> lines) {
        this.tooltip = List.copyOf(lines);
        return this;
    }

    public List<class_2561> tooltip() {
        return tooltip;
    }

    public BaseParentComponent parent() {
        return parent;
    }

    /** Takes this component out of its parent. */
    public void remove() {
        if (parent != null) parent.removeChild(this);
    }

    public int x() { return x; }
    public int y() { return y; }
    public int width() { return width; }
    public int height() { return height; }

    /** Width/height of what the component shows, for content sizing. */
    protected int determineHorizontalContentSize(Sizing sizing) {
        return 0;
    }

    protected int determineVerticalContentSize(Sizing sizing) {
        return 0;
    }

    /**
     * Works out width and height. {@code spaceWidth}/{@code spaceHeight} is what the parent offers: its
     * inner size, or for an expanding child the room its flow has left.
     */
    public void inflate(int spaceWidth, int spaceHeight) {
        this.width = size(horizontalSizing, spaceWidth, true);
        this.height = size(verticalSizing, spaceHeight, false);
    }

    protected int size(Sizing sizing, int space, boolean horizontal) {
        return switch (sizing.method()) {
            case FIXED -> sizing.value();
            case FILL, EXPAND -> space * sizing.value() / 100;
            case CONTENT -> horizontal ? determineHorizontalContentSize(sizing) : determineVerticalContentSize(sizing);
        };
    }

    /** Places the component; containers place their children here too. */
    public void mount(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public boolean isInBoundingBox(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /** Runs every client tick while the screen is open ({@code delta} in ticks). */
    public void update(float delta, int mouseX, int mouseY) {
    }

    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
    }

    /** A press of {@code button} at a point relative to this component; true when it was used. */
    public boolean onMouseDown(double mouseX, double mouseY, int button) {
        return false;
    }

    /** The deepest component at a screen point, topmost first; null when the point is outside. */
    public BaseComponent childAt(int x, int y) {
        return isInBoundingBox(x, y) ? this : null;
    }

    /** The console's "type": sets the text or value a user would enter; null when taken, else why not. */
    public String standin$type(String text) {
        return "nothing can be typed into it";
    }

    /**
     * The text, value or state the console's component tree shows (null: not listed). For the mod's own components this
     * reads a public {@code checked()} (on/off) or {@code color()}, then the first tooltip line.
     */
    public String standin$describe() {
        StringBuilder out = new StringBuilder();
        try {
            Method m = getClass().getMethod("checked");
            if (m.getReturnType() == boolean.class) out.append((boolean) m.invoke(this) ? " on" : " off");
        } catch (ReflectiveOperationException ignored) {
        }
        try {
            Method m = getClass().getMethod("color");
            if (m.invoke(this) instanceof Color c) out.append(String.format(" #%08X", c.argb()));
        } catch (ReflectiveOperationException ignored) {
        }
        return out + standin$tooltip();
    }

    protected String standin$tooltip() {
        return tooltip.isEmpty() ? "" : " tooltip \"" + tooltip.get(0).getString() + "\"";
    }
}
