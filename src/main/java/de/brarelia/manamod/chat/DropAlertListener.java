/*
 * Raises a sound and an optional title when an overlay message names a rare drop. It reacts only
 * to overlay messages, which is the opposite of ChatListener, so the two can share one message
 * hook without both firing. A match on "LEGENDARY" or any configured extra keyword plays the
 * "dropAlert" sound, whose cooldown is handled by NotificationManager.
 */
package de.brarelia.manamod.chat;

import de.brarelia.manamod.config.ManaModConfig;
import de.brarelia.manamod.config.ManaModConfigs;
import de.brarelia.manamod.notify.NotificationManager;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Reacts to overlay (actionbar) messages. Fires on:
 *  - any message containing the word "LEGENDARY" (case-sensitive).
 *  - configurable extra keywords, case-insensitive.
 */
public final class DropAlertListener {

    private static final String BUILTIN_KEYWORD = "LEGENDARY";

    private DropAlertListener() {}

    /**
     * Stops early when the message is not an overlay, when client.field_1724 is null, or when
     * alerts are disabled.
     */
    public static void onGameMessage(class_2561 message, boolean overlay) {
        if (!overlay) return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        ManaModConfig.DropAlertSettings alerts = ManaModConfigs.CONFIG.dropAlerts;
        if (!alerts.enabled()) return;

        String raw = class_124.method_539(message.getString());
        if (raw == null) return;

        if (matches(raw, alerts.extraKeywords())) {
            NotificationManager.playSound("dropAlert", alerts.soundId(), alerts.volume(),
                    alerts.pitch(), alerts.cooldownSeconds());
            if (alerts.showTitleOnAlert()) {
                NotificationManager.showTitle(alerts.titleText(), null);
            }
        }
    }

    /**
     * The built-in keyword is tested on the raw text, so "legendary" does not match it. The extra
     * keywords are tested lowercase on both sides. A null list returns false, and an empty one
     * loops zero times.
     */
    private static boolean matches(String raw, List<String> extraKeywords) {
        if (raw.contains(BUILTIN_KEYWORD)) return true;
        if (extraKeywords == null) return false;

        String lower = raw.toLowerCase(Locale.ROOT);
        for (String keyword : extraKeywords) {
            if (keyword == null || keyword.isBlank()) continue;
            if (lower.contains(keyword.toLowerCase(Locale.ROOT).trim())) return true;
        }
        return false;
    }
}
