package de.brarelia.manamod.feature;

import de.brarelia.manamod.config.ManaModConfigs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;

/**
 * Keeps a countdown for each ManaCube booster announced in chat, e.g.
 * "Steve activated a Sell Booster for 1h 30m". Boosters are server-wide, so they are kept across
 * world changes until their time runs out.
 */
public final class BoosterTracker {
    private BoosterTracker() {}

    public record BoosterLine(String emoji, String label, long secondsRemaining) {}

    private static final Pattern ANNOUNCE = Pattern.compile("activated an? (.+?) Booster for ((?:\\d+\\s*[hms]\\s*)+)");
    private static final Pattern DURATION_PART = Pattern.compile("(\\d+)\\s*([hms])");

    /** End time in epoch milliseconds for each booster kind; one kind runs at most once. */
    private static final Map<String, Long> ENDS = new HashMap<>();

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            long now = System.currentTimeMillis();
            ENDS.values().removeIf(end -> end <= now);
        });
    }

    public static void onGameMessage(class_2561 message, boolean overlay) {
        if (!ManaModConfigs.CONFIG.boosterTracker.enabled()) return;
        String text = class_124.method_539(message.getString());
        if (text == null) return;
        Matcher m = ANNOUNCE.matcher(text);
        if (!m.find()) return;
        // The same kind again replaces the old end time, as the server restarts that booster.
        ENDS.put(m.group(1).trim(), System.currentTimeMillis() + durationSeconds(m.group(2)) * 1000L);
    }

    /** Running boosters, soonest to end first; none while the tracker is off. */
    public static List<BoosterLine> boosterLines() {
        List<BoosterLine> lines = new ArrayList<>();
        if (!ManaModConfigs.CONFIG.boosterTracker.enabled()) return lines;
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Long> e : ENDS.entrySet()) {
            // Rounded up, so a fresh 1h booster shows 1h 00m rather than 59m 59s.
            long left = (e.getValue() - now + 999) / 1000;
            if (left > 0) lines.add(new BoosterLine(emoji(e.getKey()), e.getKey(), left));
        }
        lines.sort(Comparator.comparingLong(BoosterLine::secondsRemaining));
        return lines;
    }

    /**
     * Seconds in a duration like "1h 30m", "45m" or "30s". Package-private: the consumable
     * cooldowns' lore uses the same form.
     */
    static long durationSeconds(String text) {
        long seconds = 0;
        Matcher m = DURATION_PART.matcher(text);
        while (m.find()) {
            long n = Long.parseLong(m.group(1));
            seconds += switch (m.group(2)) {
                case "h" -> n * 3600;
                case "m" -> n * 60;
                default -> n;
            };
        }
        return seconds;
    }

    private static String emoji(String kind) {
        return switch (kind.toLowerCase(Locale.ROOT)) {
            case "sell" -> "💰";
            case "mob head" -> "💀";
            case "mcmmo" -> "⚔";
            default -> "⚡";
        };
    }
}
