// Stand-in for owo-lib's OwoUIDrawContext, written from the mod's callers: the game's draw context plus outlines.
package io.wispforest.owo.ui.core;

import io.wispforest.owo.ui.base.BaseComponent;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.class_332;

/** Shares the wrapped context's matrices, so positions print the same way. */
public class OwoUIDrawContext extends class_332 {

    /** Visible areas (x, y, width, height): the screen, narrowed by each scroll container drawn into. */
    private final Deque<int[]> clips = new ArrayDeque<>();

    protected OwoUIDrawContext(class_332 context) {
        super(context.method_51448());
        clips.push(new int[] {0, 0, context.method_51421(), context.method_51443()});
    }

    public static OwoUIDrawContext of(class_332 context) {
        return context instanceof OwoUIDrawContext owo ? owo : new OwoUIDrawContext(context);
    }

    /** A one-pixel frame; an invisible (alpha 0) one draws nothing, as the game skips it. */
    public void drawRectOutline(int x, int y, int width, int height, int color) {
        if ((color >>> 24) == 0) return;
        System.out.println("[outline] " + at(x, y) + " " + width + "x" + height + " " + String.format("#%08X", color));
    }

    public void standin$pushClip(int x, int y, int width, int height) {
        int[] c = clips.peek();
        int left = Math.max(x, c[0]), top = Math.max(y, c[1]);
        int right = Math.min(x + width, c[0] + c[2]), bottom = Math.min(y + height, c[1] + c[3]);
        clips.push(new int[] {left, top, Math.max(0, right - left), Math.max(0, bottom - top)});
    }

    public void standin$popClip() {
        clips.pop();
    }

    /** Whether any of the component lies in the visible area; what lies wholly outside is not drawn. */
    public boolean standin$visible(BaseComponent component) {
        int[] c = clips.peek();
        return component.x() < c[0] + c[2] && component.x() + component.width() > c[0]
                && component.y() < c[1] + c[3] && component.y() + component.height() > c[1];
    }
}
