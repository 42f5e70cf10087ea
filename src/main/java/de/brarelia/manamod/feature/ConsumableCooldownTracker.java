package de.brarelia.manamod.feature;

import de.brarelia.manamod.config.ManaModConfigs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

/**
 * Counts down the cooldown of consumables whose lore says e.g. "Cooldown: 30s". The game shows
 * no timer for these server-side cooldowns, so the countdown starts when the item is used.
 */
public final class ConsumableCooldownTracker {
    private ConsumableCooldownTracker() {}

    public record CooldownEntry(String name, long secondsRemaining) {}

    private static final Pattern COOLDOWN = Pattern.compile("Cooldown:\\s*((?:\\d+\\s*[hms]\\s*)+)");

    /** End time in epoch milliseconds, by the item's plain name. */
    private static final Map<String, Long> ENDS = new HashMap<>();

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            long now = System.currentTimeMillis();
            ENDS.values().removeIf(end -> end <= now);
        });
    }

    /** A right-click with the item. */
    public static void onItemUse(class_1799 stack) {
        track(stack);
    }

    /** A left-click with the item: some consumables are used that way. */
    public static void onItemLeftClick(class_1799 stack) {
        track(stack);
    }

    /** Running cooldowns, soonest to end first; none while the section is off. */
    public static List<CooldownEntry> activeCooldowns() {
        List<CooldownEntry> entries = new ArrayList<>();
        if (!ManaModConfigs.CONFIG.consumableCooldowns.enabled()) return entries;
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Long> e : ENDS.entrySet()) {
            long left = (e.getValue() - now + 999) / 1000;
            if (left > 0) entries.add(new CooldownEntry(e.getKey(), left));
        }
        entries.sort(Comparator.comparingLong(CooldownEntry::secondsRemaining));
        return entries;
    }

    private static void track(class_1799 stack) {
        if (!ManaModConfigs.CONFIG.consumableCooldowns.enabled()) return;
        if (stack == null || stack.method_7960()) return;
        long seconds = loreCooldown(stack);
        if (seconds <= 0) return;
        String name = class_124.method_539(stack.method_7964().getString());
        long now = System.currentTimeMillis();
        // A use while the cooldown runs does nothing on the server, so it must not restart it.
        Long end = ENDS.get(name);
        if (end != null && end > now) return;
        ENDS.put(name, now + seconds * 1000L);
    }

    /** Seconds of the first "Cooldown:" lore line, or 0 when the item has none. */
    private static long loreCooldown(class_1799 stack) {
        class_9290 lore = stack.method_58694(class_9334.field_49632);
        if (lore == null) return 0;
        for (class_2561 line : lore.comp_2400()) {
            String stripped = class_124.method_539(line.getString());
            if (stripped == null) continue;
            Matcher m = COOLDOWN.matcher(stripped);
            if (m.find()) return BoosterTracker.durationSeconds(m.group(1));
        }
        return 0;
    }
}
