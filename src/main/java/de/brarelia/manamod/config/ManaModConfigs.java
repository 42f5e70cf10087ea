/*
 * Loads the config into the static CONFIG field that every listener reads. Before loading, an
 * older manamod.json is copied to manamod.json5 once, so earlier settings are picked up.
 */
package de.brarelia.manamod.config;

import de.brarelia.manamod.ManaModClient;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class ManaModConfigs {

    public static ManaModConfig CONFIG;

    private ManaModConfigs() {}

    /**
     * The migration must run before createAndLoad so the copied file is what gets read. CONFIG
     * stays null until this method runs.
     */
    public static void init() {
        migrateFromClothConfigIfNeeded();
        CONFIG = ManaModConfig.createAndLoad();
    }

    private static void migrateFromClothConfigIfNeeded() {
        Path dir = FabricLoader.getInstance().getConfigDir();
        Path old = dir.resolve("manamod.json");
        Path neu = dir.resolve("manamod.json5");

        // Never overwrites an existing manamod.json5, and does nothing when there is no old file.
        // A failed copy is only logged, and loading goes on with defaults.
        if (Files.exists(neu) || !Files.exists(old)) return;

        // Carry the old settings file over to the new file name.
        try {
            Files.copy(old, neu);
            ManaModClient.LOGGER.info("Migrated manamod.json (Cloth Config) to manamod.json5 (owo-config)");
        } catch (IOException e) {
            ManaModClient.LOGGER.warn("Could not migrate old manamod.json to manamod.json5", e);
        }
    }
}
