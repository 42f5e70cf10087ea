package de.brarelia.manamod.feature;

import de.brarelia.manamod.config.ManaModConfigs;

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
}
