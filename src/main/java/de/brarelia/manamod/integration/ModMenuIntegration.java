package de.brarelia.manamod.integration;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import de.brarelia.manamod.config.screen.ManaModSettingsScreen;

/**
 * Mod Menu entrypoint: supplies the config screen factory that opens
 * {@link ManaModSettingsScreen}.
 */
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Each call builds a new settings screen that receives the given parent screen.
        return parent -> new ManaModSettingsScreen(parent);
    }
}
