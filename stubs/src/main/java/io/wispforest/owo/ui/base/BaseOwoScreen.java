// Stand-in for owo-lib's BaseOwoScreen, written from the mod's callers: a screen whose content is a component tree.
package io.wispforest.owo.ui.base;

import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.component.TextBoxComponent;
import io.wispforest.owo.ui.container.OverlayContainer;
import io.wispforest.owo.ui.container.ScrollContainer;
import io.wispforest.owo.ui.core.OwoUIAdapter;
import io.wispforest.owo.ui.core.OwoUIDrawContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * The tree is built once, when the screen first opens, and laid out again before each draw, tick
 * and console action, so changes the mod makes to it show at once.
 */
public abstract class BaseOwoScreen<R extends BaseParentComponent> extends class_437 {

    protected OwoUIAdapter<R> uiAdapter;

    protected BaseOwoScreen(class_2561 title) {
        super(title);
    }

    protected abstract OwoUIAdapter<R> createAdapter();

    protected abstract void build(R rootComponent);

    @Override
    protected void method_25426() {
        if (uiAdapter == null) {
            uiAdapter = createAdapter();
            build(uiAdapter.rootComponent);
        }
        uiAdapter.inflateAndMount();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (uiAdapter == null) return;
        uiAdapter.inflateAndMount();
        OwoUIDrawContext owoContext = OwoUIDrawContext.of(context);
        uiAdapter.rootComponent.draw(owoContext, mouseX, mouseY, delta, delta);
        BaseComponent hovered = uiAdapter.rootComponent.childAt(mouseX, mouseY);
        if (hovered == null) return;
        List<class_2561> tooltip = hovered.tooltip();
        for (int i = 0; i < tooltip.size(); i++) {
            owoContext.method_51439(field_22793, tooltip.get(i), mouseX + 12, mouseY - 12 + i * 10, 0xFFFFFFFF, true);
        }
    }

    /** One tick of time for the components (animations). */
    @Override
    public void method_25393() {
        if (uiAdapter == null) return;
        uiAdapter.inflateAndMount();
        uiAdapter.rootComponent.update(1f, -1, -1);
    }

    // ── Console hooks ────────────────────────────────────────────────────

    /** Components the tree lists, depth first: every one that shows something (no containers, boxes or spacers). */
    private List<BaseComponent> listed() {
        List<BaseComponent> out = new ArrayList<>();
        collect(uiAdapter.rootComponent, out);
        return out;
    }

    private static void collect(BaseComponent component, List<BaseComponent> out) {
        if (component.standin$describe() != null) out.add(component);
        if (component instanceof BaseParentComponent parent) {
            for (BaseComponent child : parent.children) collect(child, out);
        }
    }

    private static String typeName(BaseComponent component) {
        Class<?> type = component.getClass();
        while (type.getSimpleName().isEmpty()) type = type.getSuperclass();
        String name = type.getSimpleName();
        return name.endsWith("Component") && name.length() > 9 ? name.substring(0, name.length() - 9) : name;
    }

    @Override
    public List<String> standin$tree() {
        if (uiAdapter == null) return List.of();
        uiAdapter.inflateAndMount();
        List<String> lines = new ArrayList<>();
        int n = 1;
        for (BaseComponent component : listed()) {
            lines.add("#" + n++ + " " + typeName(component) + component.standin$describe());
        }
        return lines;
    }

    /**
     * "#n", else the first listed component whose text ({@code textOf}, null for other kinds) is
     * {@code target}, else the first whose text contains it, in any case.
     */
    private BaseComponent find(String target, Function<BaseComponent, String> textOf) {
        List<BaseComponent> listed = listed();
        if (target.matches("#\\d+")) {
            int n = Integer.parseInt(target.substring(1));
            return n >= 1 && n <= listed.size() ? listed.get(n - 1) : null;
        }
        String needle = target.toLowerCase(Locale.ROOT);
        for (int pass = 0; pass < 2; pass++) {
            for (BaseComponent component : listed) {
                String text = textOf.apply(component);
                if (text == null) continue;
                text = text.toLowerCase(Locale.ROOT);
                if (pass == 0 ? text.equals(needle) : text.contains(needle)) return component;
            }
        }
        return null;
    }

    private static OverlayContainer<?> overlayOf(BaseComponent component) {
        for (BaseComponent c = component; c != null; c = c.parent) {
            if (c instanceof OverlayContainer<?> overlay) return overlay;
        }
        return null;
    }

    /**
     * Scrolls the target into view, then presses the pointer on its middle. Something an overlay lays
     * over it stops the press; a component no scrolling brings on screen is pressed directly.
     */
    @Override
    public String standin$click(String target, int button) {
        if (uiAdapter == null) return "the screen is not open";
        uiAdapter.inflateAndMount();
        BaseComponent component = find(target, c -> c instanceof ButtonComponent b ? b.method_25369().getString() : null);
        if (component == null) return target.startsWith("#") ? "no component " + target : "no button \"" + target + "\"";
        for (BaseParentComponent p = component.parent; p != null; p = p.parent) {
            if (p instanceof ScrollContainer<?> scroll) {
                scroll.standin$scrollTo(component);
                uiAdapter.inflateAndMount();
            }
        }
        R root = uiAdapter.rootComponent;
        int cx = component.x + component.width / 2, cy = component.y + component.height / 2;
        BaseComponent hit = root.childAt(cx, cy);
        boolean handled;
        if (hit == component) {
            handled = root.onMouseDown(cx - root.x, cy - root.y, button);
        } else if (hit != null && overlayOf(hit) != null && overlayOf(hit) != overlayOf(component)) {
            return typeName(component) + " " + target + " is under an overlay";
        } else {
            handled = component.onMouseDown(component.width / 2.0, component.height / 2.0, button);
        }
        uiAdapter.inflateAndMount();
        return handled ? null : typeName(component) + " " + target + " does not take " + (button == 1 ? "right" : "left") + " clicks";
    }

    @Override
    public String standin$type(String target, String text) {
        if (uiAdapter == null) return "the screen is not open";
        uiAdapter.inflateAndMount();
        BaseComponent component = find(target, c -> c instanceof TextBoxComponent t ? t.standin$placeholder() : null);
        if (component == null) return target.startsWith("#") ? "no component " + target : "no text box \"" + target + "\"";
        String error = component.standin$type(text);
        uiAdapter.inflateAndMount();
        return error == null ? null : typeName(component) + " " + target + ": " + error;
    }
}
