package de.brarelia.manamod.feature;

import de.brarelia.manamod.config.ManaModConfigs;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Counts the player's kills (as TaskProgressTracker detects them) within the last
 * {@code mobKillCounter.windowMinutes}, for MobCounterHud.
 */
public final class MobKillCounter {
    private MobKillCounter() {}

    private static final TickWindow KILLS = new TickWindow(() -> ManaModConfigs.CONFIG.mobKillCounter.windowMinutes());

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> KILLS.tick());
        TaskProgressTracker.addKillListener(() -> {
            // Nothing is collected while the counter is off, so enabling it starts from 0.
            if (ManaModConfigs.CONFIG.mobKillCounter.enabled()) KILLS.add();
        });
    }

    public static int currentCount() {
        return KILLS.count();
    }

    public static void reset() {
        KILLS.clear();
    }
}
