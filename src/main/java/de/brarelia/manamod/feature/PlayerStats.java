package de.brarelia.manamod.feature;

import de.brarelia.manamod.ManaModClient;
import de.brarelia.manamod.api.ManaCubeApi;
import de.brarelia.manamod.api.PollScheduler;
import de.brarelia.manamod.config.ManaModConfig;
import de.brarelia.manamod.config.ManaModConfigs;

import java.util.Locale;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

/**
 * The player's cubits and mana XP for the HUD panel's footer, fetched from the ManaCube API
 * through the poll scheduler so the requests share its pacing and budget.
 */
public final class PlayerStats {
    private PlayerStats() {}

    /**
     * Volatile because the HTTP callbacks write them off the client thread. Null until the first
     * answer, and again once the player leaves the server.
     */
    private static volatile String cubits;
    private static volatile String manaXp;
    /** The server connection at the last tick: a new one (or none) means the player left, which clears the values. */
    private static Object connection;

    public static void register() {
        ManaModConfig.Api.StatsFooter footer = ManaModConfigs.CONFIG.api.statsFooter;
        PollScheduler.register(() -> footer.refreshMinutes() * 60, footer::enabled, PlayerStats::refresh);
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.method_1562() != connection) cubits = manaXp = null;
            connection = client.method_1562();
        });
    }

    /** Null hides the row: while the footer is off or before the first answer on this server. */
    public static String cubitsText() {
        return ManaModConfigs.CONFIG.api.statsFooter.enabled() ? cubits : null;
    }

    public static String manaXpText() {
        return ManaModConfigs.CONFIG.api.statsFooter.enabled() ? manaXp : null;
    }

    private static void refresh() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        UUID uuid = client.field_1724.method_5667();
        // On failure the last values stay shown; the next poll tries again.
        ManaCubeApi.cubits(uuid)
                .thenAccept(value -> cubits = group(Math.round(value)))
                .exceptionally(e -> failed("cubits", e));
        ManaCubeApi.manaLevel(uuid)
                .thenAccept(level -> manaXp = group(level.totalExp))
                .exceptionally(e -> failed("mana level", e));
    }

    private static String group(long value) {
        return String.format(Locale.ROOT, "%,d", value);
    }

    private static Void failed(String what, Throwable e) {
        ManaModClient.LOGGER.debug("Player stats: {} fetch failed: {}", what, e.getMessage());
        return null;
    }
}
