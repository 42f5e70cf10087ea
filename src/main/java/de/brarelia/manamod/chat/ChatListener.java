/*
 * Turns incoming chat lines into sound and title alerts. onGameMessage ignores overlay lines and
 * the client's own echoed messages, then tests the direct-message, mention and custom-keyword
 * triggers in that order and fires only the first that matches. Whatever sends chat must call
 * onOwnMessageSent so the echo check has a recent text and time to compare against.
 */
package de.brarelia.manamod.chat;

import de.brarelia.manamod.config.ManaModConfig;
import de.brarelia.manamod.config.ManaModConfigs;
import de.brarelia.manamod.notify.NotificationManager;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public final class ChatListener {

    private ChatListener() {}

    // Direct messages contain "-> you"
    private static final Pattern DM_PATTERN = Pattern.compile("->\\s*you", Pattern.CASE_INSENSITIVE);
    /**
     * Cached with cachedUsername and recompiled by getMentionPattern only when the name changes,
     * not for every message.
     */
    private static Pattern mentionPattern = null;
    private static String cachedUsername = null;

    // Record of the last message sent by this client (to skip server echoes of own messages)
    private static String lastSentMessage = null;
    private static long lastSentAtMs = 0;
    private static final long OWN_ECHO_WINDOW_MS = 3_000;

    /**
     * Overwrites the previous record, so only the most recent sent message is ever treated as an
     * echo.
     */
    public static void onOwnMessageSent(String message) {
        lastSentMessage = message;
        lastSentAtMs = System.currentTimeMillis();
    }

    /**
     * Returns after the first trigger that fires, so "Alex -> you: hey Steve" alerts once, as a
     * DM, even when the user is Steve.
     */
    public static void onGameMessage(class_2561 message, boolean overlay) {
        if (overlay) return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        ManaModConfig.Triggers triggers = ManaModConfigs.CONFIG.triggers;
        String raw = class_124.method_539(message.getString());
        if (raw == null || isOwnEcho(raw)) return;

        if (triggers.directMessageTrigger() && DM_PATTERN.matcher(raw).find()) {
            fire("dm", triggers, triggers.dmSound, triggers.dmTitleText());
            return;
        }

        if (triggers.mentionTrigger()) {
            String username = client.method_1548().method_1676();
            if (getMentionPattern(username).matcher(raw).find()) {
                fire("mention", triggers, triggers.mentionSound, triggers.mentionTitleText());
                return;
            }
        }

        if (triggers.customTrigger() && matchesAny(raw, triggers.customKeywords())) {
            fire("custom", triggers, triggers.customSound, triggers.customTitleText());
        }
    }

    /**
     * A line is an echo only within 3000 ms of the last send and only if it contains the sent
     * text. If "hi" is sent at time t, a line "Me: hi" at t+2500 is skipped but the same line at
     * t+3001 is not. A null or blank record never matches.
     */
    private static boolean isOwnEcho(String raw) {
        if (lastSentMessage == null || lastSentMessage.isBlank()) return false;
        if (System.currentTimeMillis() - lastSentAtMs > OWN_ECHO_WINDOW_MS) return false;
        return raw.contains(lastSentMessage);
    }

    /**
     * The cooldown key becomes "chatTrigger:dm", "chatTrigger:mention" or "chatTrigger:custom", so
     * the three kinds stay apart from each other and from "dropAlert".
     */
    private static void fire(String cooldownKey,
                             ManaModConfig.TriggerSettings triggers,
                             ManaModConfig.TriggerSoundSettings sound,
                             String titleText) {
        NotificationManager.playSound("chatTrigger:" + cooldownKey,
                sound.soundId(), sound.volume(), sound.pitch(), sound.cooldownSeconds());
        if (triggers.showTitleOnTrigger()) {
            NotificationManager.showTitle(titleText, null);
        }
    }

    /**
     * Both sides are lowercased with Locale.ROOT, null or blank keywords are skipped, and each
     * keyword is trimmed, so " Shop " matches "SHOP open".
     */
    private static boolean matchesAny(String raw, List<String> keywords) {
        if (keywords == null || keywords.isEmpty()) return false;
        String lower = raw.toLowerCase(Locale.ROOT);
        for (String keyword : keywords) {
            if (keyword == null || keyword.isBlank()) continue;
            if (lower.contains(keyword.toLowerCase(Locale.ROOT).trim())) return true;
        }
        return false;
    }

    /**
     * The lookarounds forbid a letter, digit or underscore next to the name, and Pattern.quote
     * makes the name literal. For "Steve", "hi steve!" matches but "Steve_2" and "xSteve" do not.
     */
    private static Pattern getMentionPattern(String username) {
        if (mentionPattern == null || !username.equals(cachedUsername)) {
            cachedUsername = username;
            mentionPattern = Pattern.compile(
                    "(?<![A-Za-z0-9_])" + Pattern.quote(username) + "(?![A-Za-z0-9_])",
                    Pattern.CASE_INSENSITIVE);
        }
        return mentionPattern;
    }
}
