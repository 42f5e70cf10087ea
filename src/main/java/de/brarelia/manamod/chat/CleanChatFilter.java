/*
 * Decides, for each received game message, whether it reaches the chat, using the cleanChat
 * toggles. Overlay messages always pass. Vanilla death messages are caught by their translation
 * key, and all other checks run on the plain text in a fixed order, where the first enabled match
 * hides the message. register must be called once for the filter to take effect.
 */
package de.brarelia.manamod.chat;

import de.brarelia.manamod.config.ManaModConfig;
import de.brarelia.manamod.config.ManaModConfigs;

import java.util.regex.Pattern;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_7417;

/**
 * Filters noisy chat messages client-side, based on user-configurable toggles.
 * Hooks via Fabric API {@link ClientReceiveMessageEvents} so the client itself
 * never displays the message.
 */
public final class CleanChatFilter {

    private CleanChatFilter() {}

    private static final Pattern WELCOME_MESSAGE =
            Pattern.compile("Welcome .+ to ManaCube Skyblock!", Pattern.CASE_INSENSITIVE);
    /**
     * Case-sensitive and unanchored, so it hides any line containing "X was killed by Y", not only
     * lines that start with it.
     */
    private static final Pattern BOSS_DEATH_MESSAGE =
            Pattern.compile(".+ was killed by .+");
    private static final Pattern UNSCRAMBLE_MESSAGE =
            Pattern.compile("first person to (unscramble|type)|unscrambled the word", Pattern.CASE_INSENSITIVE);
    // Other players' legendary pick-up announcements.
    private static final Pattern LEGENDARY_DROP_OTHERS =
            Pattern.compile("picked up an? LEGENDARY");
    private static final Pattern ISLAND_JOIN_MESSAGE =
            Pattern.compile(".+ has entered the world", Pattern.CASE_INSENSITIVE);

    public static void register() {
        // Returning false from ALLOW_GAME hides the message. Overlay (action bar) messages pass
        // untouched: the filter cleans the chat.
        ClientReceiveMessageEvents.ALLOW_GAME.register(CleanChatFilter::allowMessage);
    }

    /**
     * Returning true keeps the message and false hides it; every setting is read again on each
     * call, so config edits apply at once.
     */
    private static boolean allowMessage(class_2561 message, boolean overlay) {
        if (overlay) return true;
        ManaModConfig.CleanChatSettings opts = ManaModConfigs.CONFIG.cleanChat;

        // Vanilla death messages are recognised by their "death.*" translation key.
        if (opts.hideDeathMessages() && isVanillaDeathMessage(message)) {
            return false;
        }

        // When none of the text-based toggles is on, the method returns before building and
        // stripping the message string. The death check sits above this step because it uses the
        // message content rather than its text.
        boolean anyPatternCheck = opts.hideJoinMessages() || opts.hideLeaveMessages()
                || opts.hideWelcomeMessages() || opts.hideBossDeathMessages()
                || opts.hideUnscrambleMessages() || opts.hideLegendaryDropMessages()
                || opts.hideIslandJoinMessages();
        if (!anyPatternCheck) return true;

        String stripped = class_124.method_539(message.getString());
        if (stripped == null) return true;

        // Join and leave lines are recognised only by a literal "[+]" or "[-]" at the very start
        // of the plain text.
        if (opts.hideJoinMessages() && stripped.startsWith("[+]")) return false;
        if (opts.hideLeaveMessages() && stripped.startsWith("[-]")) return false;
        if (opts.hideWelcomeMessages() && WELCOME_MESSAGE.matcher(stripped).find()) return false;
        if (opts.hideBossDeathMessages() && BOSS_DEATH_MESSAGE.matcher(stripped).find()) return false;
        if (opts.hideUnscrambleMessages() && UNSCRAMBLE_MESSAGE.matcher(stripped).find()) return false;
        if (opts.hideLegendaryDropMessages() && LEGENDARY_DROP_OTHERS.matcher(stripped).find()) return false;
        if (opts.hideIslandJoinMessages() && ISLAND_JOIN_MESSAGE.matcher(stripped).find()) return false;

        return true;
    }

    /**
     * Only a translatable content whose key starts with "death." qualifies. A literal line that
     * merely reads like a death message fails this test and falls through to the text patterns.
     */
    private static boolean isVanillaDeathMessage(class_2561 message) {
        class_7417 content = message.method_10851();
        return content instanceof class_2588 translatable
                && translatable.method_11022().startsWith("death.");
    }
}
