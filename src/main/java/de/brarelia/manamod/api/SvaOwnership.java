package de.brarelia.manamod.api;

import de.brarelia.manamod.ManaModClient;
import de.brarelia.manamod.config.ManaModConfigs;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * Caches which SVAs the local player owns, from {@code /api/svas/{gamemode}/{uuid}}.
 * Ownership is compared by item type. Empty until the first fetch completes.
 */
public final class SvaOwnership {
    /**
     * Static access only.
     */
    private SvaOwnership() {}

    /** Lowercased owned item types; empty when not (yet) loaded. */
    private static volatile Set<String> ownedItemTypes = Set.of();
    /**
     * Allows one fetch in flight at a time. Cleared on both success and failure.
     */
    private static volatile boolean loading = false;

    public static Set<String> get() {
        return ownedItemTypes;
    }

    /** Case-insensitive item-type ownership check; false for null. */
    public static boolean owns(String itemType) {
        // Both sides are lowercased, so "Foo" matches a stored "foo".
        return itemType != null && ownedItemTypes.contains(itemType.toLowerCase(Locale.ROOT));
    }

    /** Re-fetches the owned list for the given player (no-op while a fetch is in flight). */
    public static void refresh(UUID player) {
        refresh(player, ManaModConfigs.CONFIG.api.gamemode());
    }

    /** Variant targeting an explicit gamemode. */
    public static void refresh(UUID player, String gamemode) {
        // A call made while a fetch is running is dropped, not queued.
        if (loading || player == null) return;
        loading = true;
        ManaCubeApi.ownedSvas(gamemode, player).thenAccept(list -> {
            // A fresh set is built and then swapped in, so readers never see a half-filled set.
            // Null types are skipped and duplicates collapse.
            Set<String> types = new HashSet<>();
            for (ManaCubeDtos.SvaInfo info : list) {
                if (info.itemType != null) types.add(info.itemType.toLowerCase(Locale.ROOT));
            }
            ownedItemTypes = types;
            loading = false;
            ManaModClient.LOGGER.info("Owned SVAs loaded: {} items", types.size());
        }).exceptionally(e -> {
            // On failure the previous set is kept. The error is logged at debug level only, with
            // no chat message.
            loading = false;
            ManaModClient.LOGGER.debug("Owned SVAs refresh failed: {}", e.getMessage());
            return null;
        });
    }
}
