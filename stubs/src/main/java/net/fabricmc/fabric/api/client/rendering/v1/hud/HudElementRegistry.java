// Stand-in for Fabric API's HudElementRegistry.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_2960;

public final class HudElementRegistry {
    private static final List<HudElement> ELEMENTS = new ArrayList<>();
    private static final List<class_2960> IDS = new ArrayList<>();

    private HudElementRegistry() {
    }

    /** Adds an element drawn after all others; an id can be used once. */
    public static void addLast(class_2960 id, HudElement element) {
        if (IDS.contains(id)) throw new IllegalArgumentException("HUD element id already used: " + id);
        IDS.add(id);
        ELEMENTS.add(element);
    }

    /** The elements in drawing order (for the console's hud command). */
    public static List<HudElement> standin$elements() {
        return Collections.unmodifiableList(ELEMENTS);
    }
}
