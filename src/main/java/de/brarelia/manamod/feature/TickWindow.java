package de.brarelia.manamod.feature;

import java.util.ArrayDeque;
import java.util.function.IntSupplier;

/**
 * The client ticks of recent events within a sliding window of minutes, for the kill and block
 * counters. Ticks (20 a second) keep the window in game time.
 */
final class TickWindow {
    /** Client tick of each event, oldest first. */
    private final ArrayDeque<Long> times = new ArrayDeque<>();
    /** Re-read on every prune, so a change of the setting applies at once. */
    private final IntSupplier windowMinutes;
    private long ticks;

    TickWindow(IntSupplier windowMinutes) {
        this.windowMinutes = windowMinutes;
    }

    void tick() {
        ticks++;
    }

    void add() {
        times.addLast(ticks);
        prune();
    }

    int count() {
        prune();
        return times.size();
    }

    void clear() {
        times.clear();
    }

    /** Drops events as old as the window or older. */
    private void prune() {
        long window = windowMinutes.getAsInt() * 60L * 20L;
        while (!times.isEmpty() && ticks - times.peekFirst() >= window) times.removeFirst();
    }
}
