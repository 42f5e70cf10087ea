package de.brarelia.manamod.config.ui;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.CursorStyle;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.util.Observable;

import java.util.function.Consumer;

/**
 * A small on/off switch with a sliding knob, eased so the knob glides to the new side.
 * The knob animates with {@link #update(float, int, int)} and is drawn manually in
 * {@link #draw(OwoUIDrawContext, int, int, float, float)}. {@code onChanged} fires after every flip.
 */
public class ToggleSwitchComponent extends BaseComponent {

    private static final int WIDTH = 34;
    private static final int HEIGHT = 18;
    private static final int KNOB_INSET = 2;
    private static final int KNOB_SIZE = HEIGHT - KNOB_INSET * 2;
    private static final float ANIMATION_SPEED = 12f; // knob easing rate

    private static final int TRACK_OFF = 0xFF3A3F47;
    private static final int TRACK_ON = SettingsUi.ACCENT_GREEN;
    private static final int KNOB_COLOR = 0xFFF2F2F2;

    private final Observable<Boolean> listeners;
    private boolean value;
    private float progress; // animated knob position, 0 = off .. 1 = on

    public ToggleSwitchComponent(boolean initial) {
        this.value = initial;
        this.progress = initial ? 1f : 0f;
        // The observable is seeded with the starting value so it matches value from the first
        // frame.
        this.listeners = Observable.of(initial);
        this.cursorStyle(CursorStyle.HAND);
        this.sizing(Sizing.fixed(WIDTH), Sizing.fixed(HEIGHT));
    }

    public boolean checked() {
        return this.value;
    }

    public ToggleSwitchComponent checked(boolean checked) {
        this.value = checked;
        // Listeners are notified through the observable. progress is left alone, so setting the
        // value from code also animates the knob.
        this.listeners.set(checked);
        return this;
    }

    /** Listener fired after the value changed (on a toggle, or when {@link #checked(boolean)} is used). */
    public ToggleSwitchComponent onChanged(Consumer<Boolean> listener) {
        this.listeners.observe(listener);
        return this;
    }

    private void toggle() {
        this.checked(!this.value);
    }

    @Override
    public boolean onMouseDown(double mouseX, double mouseY, int button) {
        // Any mouse button flips the switch. Returning true consumes the click whatever the base
        // class does.
        this.toggle();
        super.onMouseDown(mouseX, mouseY, button);
        return true;
    }

    @Override
    public void update(float delta, int mouseX, int mouseY) {
        super.update(delta, mouseX, mouseY);
        float target = this.value ? 1f : 0f;
        // The step factor is capped at 1 so a long frame lands on the target instead of
        // overshooting it. For example, delta 1 gives 1/20*12 = 0.6 of the remaining gap per
        // update.
        this.progress += (target - this.progress) * Math.min(1f, (delta / 20f) * ANIMATION_SPEED);
        // Without this snap the easing would only approach the target. Within 0.01 it is pinned
        // exactly to 0 or 1.
        if (Math.abs(target - this.progress) < 0.01f) {
            this.progress = target;
        }
    }

    @Override
    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
        int trackColor = lerpColor(TRACK_OFF, TRACK_ON, this.progress);
        context.method_25294(this.x, this.y, this.x + this.width, this.y + this.height, trackColor);
        // This uses the laid-out width, not WIDTH. At 34 wide the travel is 34 - 4 - 14 = 16, so
        // the knob's left edge runs from x+2 to x+18.
        int travel = this.width - KNOB_INSET * 2 - KNOB_SIZE;
        int knobX = this.x + KNOB_INSET + Math.round(travel * this.progress);
        int knobY = this.y + KNOB_INSET;
        context.method_25294(knobX, knobY, knobX + KNOB_SIZE, knobY + KNOB_SIZE, KNOB_COLOR);
    }

    @Override
    protected int determineHorizontalContentSize(Sizing sizing) {
        return WIDTH;
    }

    @Override
    protected int determineVerticalContentSize(Sizing sizing) {
        return HEIGHT;
    }

    /** Tiny per-channel ARGB lerp between two colors at fraction {@code t}. */
    private static int lerpColor(int from, int to, float t) {
        int fa = (from >> 24) & 0xFF, fr = (from >> 16) & 0xFF, fg = (from >> 8) & 0xFF, fb = from & 0xFF;
        int ta = (to >> 24) & 0xFF, tr = (to >> 16) & 0xFF, tg = (to >> 8) & 0xFF, tb = to & 0xFF;
        // Each channel is masked to 0..255 before mixing. With t in [0,1] each result stays in
        // that range, so the shifts below don't bleed into each other. For example, 0x40 to 0x80
        // at t=0.5 gives 0x60.
        int a = fa + Math.round((ta - fa) * t);
        int r = fr + Math.round((tr - fr) * t);
        int g = fg + Math.round((tg - fg) * t);
        int b = fb + Math.round((tb - fb) * t);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
