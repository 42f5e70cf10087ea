package de.brarelia.manamod.feature;

import de.brarelia.manamod.config.ManaModConfigs;

import java.util.ArrayDeque;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Counts the player's kills (as TaskProgressTracker detects them) within the last
 * {@code mobKillCounter.windowMinutes}, for MobCounterHud.
 */
public final class MobKillCounter {
    private MobKillCounter() {}

    /** Client tick of each kill, oldest first. Ticks (20 a second) keep the window in game time. */
    private static final ArrayDeque<Long> KILLS = new ArrayDeque<>();
    private static long ticks;

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> ticks++);
        TaskProgressTracker.addKillListener(MobKillCounter::onKill);
    }

    private static void onKill() {
        // Nothing is collected while the counter is off, so enabling it starts from 0.
        if (!ManaModConfigs.CONFIG.mobKillCounter.enabled()) return;
        KILLS.addLast(ticks);
        prune();
    }

    public static int currentCount() {
        prune();
        return KILLS.size();
    }

    public static void reset() {
        KILLS.clear();
    }

    /** Drops kills as old as the window or older; the window is re-read, so a change applies at once. */
    private static void prune() {
        long window = ManaModConfigs.CONFIG.mobKillCounter.windowMinutes() * 60L * 20L;
        while (!KILLS.isEmpty() && ticks - KILLS.peekFirst() >= window) KILLS.removeFirst();
    }
}
