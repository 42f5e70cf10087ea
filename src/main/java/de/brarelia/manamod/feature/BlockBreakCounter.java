package de.brarelia.manamod.feature;

import de.brarelia.manamod.config.ManaModConfigs;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Counts the blocks the player breaks (reported through TaskProgressTracker) within the last
 * {@code blockBreakCounter.windowMinutes}, for BlockCounterHud.
 */
public final class BlockBreakCounter {
    private BlockBreakCounter() {}

    private static final TickWindow BREAKS = new TickWindow(() -> ManaModConfigs.CONFIG.blockBreakCounter.windowMinutes());

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> BREAKS.tick());
        TaskProgressTracker.addBreakListener(() -> {
            // Nothing is collected while the counter is off, so enabling it starts from 0.
            if (ManaModConfigs.CONFIG.blockBreakCounter.enabled()) BREAKS.add();
        });
    }

    public static int currentCount() {
        return BREAKS.count();
    }

    public static void reset() {
        BREAKS.clear();
    }
}
