package de.brarelia.manamod.feature;

import de.brarelia.manamod.api.ManaCubeDtos;
import de.brarelia.manamod.api.SvaCatalog;
import de.brarelia.manamod.config.ManaModConfigs;

import net.minecraft.class_1799;
import net.minecraft.class_310;

/** Custom Hearts: which SVA's icon replaces the hearts. Chosen by right-click in the SVA list. */
public final class CustomHearts {
    private CustomHearts() {}

    /**
     * Stores the SVA's item type (not its name), so the choice survives catalog renames; the
     * Appearance tab resolves it back to a display name through the catalog.
     */
    public static void setItemType(String itemType) {
        ManaModConfigs.CONFIG.customHearts.itemType(itemType);
    }

    /**
     * The stack drawn in place of each heart: the chosen SVA while Custom Hearts is on, in a world,
     * and the loaded catalog holds it; else null, and the vanilla hearts are drawn.
     */
    public static class_1799 heartStack() {
        if (!ManaModConfigs.CONFIG.customHearts.enabled() || class_310.method_1551().field_1687 == null) return null;
        ManaCubeDtos.ManaItem item = SvaCatalog.findByItemType(ManaModConfigs.CONFIG.customHearts.itemType());
        return item == null ? null : SvaCatalog.buildItemStack(item);
    }
}
