package de.brarelia.manamod.api;

import de.brarelia.manamod.ManaModClient;
import de.brarelia.manamod.config.ManaModConfigs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_642;

/**
 * Central dispatcher for all periodic background polls. Every poller registers here and the
 * scheduler staggers their first runs and spaces subsequent ones, smoothing API load across time.
 */
public final class PollScheduler {
    private PollScheduler() {}

    private static final class Task {
        final IntSupplier intervalSeconds; // values below 5 are raised to 5
        final BooleanSupplier enabled;
        final Runnable action;
        /**
         * Counts down only on ticks where a world is loaded and isTargetServer passes. At other
         * times the countdown pauses.
         */
        int ticksUntilRun;

        Task(IntSupplier intervalSeconds, BooleanSupplier enabled, Runnable action, int initialDelayTicks) {
            this.intervalSeconds = intervalSeconds;
            this.enabled = enabled;
            this.action = action;
            this.ticksUntilRun = initialDelayTicks;
        }
    }

    private static final List<Task> TASKS = new ArrayList<>();
    private static int stagger = 0;

    /** Registers a poller. Call once during init; ordering chooses the stagger. */
    public static void register(IntSupplier intervalSeconds, BooleanSupplier enabled, Runnable action) {
        stagger += 60; // each new task waits 3s (60 ticks) longer before its first run
        // The first run comes at 100 + 60·n ticks. The first poller runs after 160 ticks (8 s),
        // the second after 220 (11 s).
        TASKS.add(new Task(intervalSeconds, enabled, action, 100 + stagger));
    }

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null || client.field_1687 == null) return;
            // Only poll while on the target server
            if (!isTargetServer(client)) return;
            for (Task task : TASKS) {
                // Decrements before testing, so a task holding 1 runs on this tick.
                if (--task.ticksUntilRun > 0) continue;
                // The interval is re-read on every run, so config changes apply from the next
                // reschedule. 21600 s becomes 432000 ticks, and anything under 5 s becomes 100
                // ticks. Rescheduling happens before the enabled check, so a disabled task keeps
                // its cadence.
                task.ticksUntilRun = Math.max(5, task.intervalSeconds.getAsInt()) * 20;
                if (!task.enabled.getAsBoolean()) continue;
                // Caught so that one failing poller neither skips the remaining tasks this tick
                // nor ends the listener.
                try {
                    task.action.run();
                } catch (Exception e) {
                    ManaModClient.LOGGER.warn("Scheduled task failed", e);
                }
            }
        });
    }

    /**
     * Whether to poll the API right now. With the {@code onlyOnManaCube} setting on, polls run only
     * while connected to ManaCube; when off they run anywhere. The server check is a substring match
     * on the server address.
     */
    public static boolean isTargetServer(class_310 client) {
        // A substring match, so for example "play.manacube.com" qualifies.
        if (!ManaModConfigs.CONFIG.api.onlyOnManaCube()) return true;
        class_642 server = client.method_1558();
        return server != null && server.field_3761 != null
                && server.field_3761.toLowerCase(Locale.ROOT).contains("manacube");
    }
}
