package de.brarelia.manamod.feature;

import de.brarelia.manamod.config.ManaModConfigs;

import java.util.ArrayDeque;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Counts the blocks the player breaks (reported through TaskProgressTracker) within the last
 * {@code blockBreakCounter.windowMinutes}, for BlockCounterHud.
 */
public final class BlockBreakCounter {
    private BlockBreakCounter() {}

    /** Client tick of each break, oldest first. Ticks (20 a second) keep the window in game time. */
    private static final ArrayDeque<Long> BREAKS = new ArrayDeque<>();
    private static long ticks;

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> ticks++);
        TaskProgressTracker.addBreakListener(BlockBreakCounter::onBreak);
    }

    private static void onBreak() {
        // Nothing is collected while the counter is off, so enabling it starts from 0.
        if (!ManaModConfigs.CONFIG.blockBreakCounter.enabled()) return;
        BREAKS.addLast(ticks);
        prune();
    }

    public static int currentCount() {
        prune();
        return BREAKS.size();
    }

    public static void reset() {
        BREAKS.clear();
    }

    /** Drops breaks as old as the window or older; the window is re-read, so a change applies at once. */
    private static void prune() {
        long window = ManaModConfigs.CONFIG.blockBreakCounter.windowMinutes() * 60L * 20L;
        while (!BREAKS.isEmpty() && ticks - BREAKS.peekFirst() >= window) BREAKS.removeFirst();
    }
}
