package de.brarelia.manamod.notify;

import de.brarelia.manamod.ManaModClient;
import de.brarelia.manamod.config.ManaModConfigs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

/**
 * Plays configured sounds, shows top-center titles / action-bar text, and prints
 * branded chat messages.
 */
public final class NotificationManager {

    private NotificationManager() {
    }

    /** Color used for the chat prefix ("[ManaMod] "). */
    public static final int DEEP_PURPLE = 0x4C3A8A;

    /** Color used for the message body in chat and for every pop-up style (title, subtitle, action bar). */
    public static final int ACCENT_PINK = 0xFBEAEB;

    /**
     * Entries are never removed, so the map grows by one entry per distinct cooldown key. Each
     * value is the last play time in epoch milliseconds.
     */
    private static final Map<String, Long> LAST_SOUND_MS = new ConcurrentHashMap<>();

    /**
     * Plays {@code soundId} at the player's position, at most once per
     * {@code cooldownSeconds} for each {@code cooldownKey}.
     */
    public static void playSound(String cooldownKey, String soundId,
                                 float volume, float pitch, int cooldownSeconds) {
        var client = class_310.method_1551();
        // The work is queued with client.execute, so playSound returns before anything plays, and
        // the player and sound manager are only read inside the queued task.
        client.execute(() -> {
            // With no player, the call is dropped without touching the cooldown, so a later call
            // can still play.
            if (client.field_1724 == null) return;

            long now = System.currentTimeMillis();
            // A missing key counts as 0, so the first call for a key normally passes the check.
            long last = LAST_SOUND_MS.getOrDefault(cooldownKey, 0L);
            // The long literal keeps the multiply out of int range, e.g. 3 s gives 3000 ms. A
            // cooldown of zero or less never blocks.
            if (now - last < cooldownSeconds * 1000L) return;
            // The timestamp is stored before playback, so a failed playback still starts the
            // cooldown.
            LAST_SOUND_MS.put(cooldownKey, now);

            try {
                class_3414 event = resolveSound(soundId);
                class_3419 category = ManaModConfigs.CONFIG.sound.channel();
                class_1109 instance = new class_1109(
                        event, category, volume, pitch,
                        class_1113.method_43221(),
                        client.field_1724.method_23317(), client.field_1724.method_23318(),
                        client.field_1724.method_23321());
                client.method_1483().method_4873(instance);
            } catch (Exception e) {
                ManaModClient.LOGGER.error("ManaMod sound playback failed", e);
            }
        });
    }


    /** Shows a top-center title (with optional subtitle) for 0.5s in / 5s stay / 1s out. */
    public static void showTitle(String title, String subtitle) {
        var client = class_310.method_1551();
        client.execute(() -> {
            if (client.field_1724 == null) return;
            // A blank title shows nothing, even if a subtitle is given.
            if (title == null || title.isBlank()) return;
            class_2561 titleComp = class_2561.method_43470(title)
                    .method_27694(style -> style
                            .method_36139(ACCENT_PINK)
                            .method_10982(true));
            client.field_1705.method_34004(titleComp);
            // An empty component is set instead of skipping the call, so the subtitle is always
            // overwritten.
            class_2561 subtitleComp = (subtitle == null || subtitle.isBlank())
                    ? class_2561.method_43473()
                    : class_2561.method_43470(subtitle)
                            .method_27694(style -> style
                                    .method_36139(ACCENT_PINK)
                                    .method_10982(true));
            client.field_1705.method_34002(subtitleComp);
            // The times are in ticks at 20 per second: 10/100/20 gives 0.5 s in, 5 s stay and 1 s
            // out.
            client.field_1705.method_34001(10, 100, 20);
        });
    }

    /** Shows text in the action bar (above the hotbar). */
    public static void showActionBar(String message) {
        var client = class_310.method_1551();
        client.execute(() -> {
            if (client.field_1724 == null) return;
            if (message == null || message.isBlank()) return;
            // The true flag sends the text to the action bar instead of chat.
            client.field_1724.method_7353(
                    class_2561.method_43470(message).method_27694(style -> style.method_36139(ACCENT_PINK).method_10982(true)),
                    true);
        });
    }

    /** Prints a branded chat line: colored {@code [ManaMod]} prefix followed by the message. */
    public static void chat(String message) {
        var client = class_310.method_1551();
        client.execute(() -> {
            if (client.field_1724 == null) return;
            class_2561 composed = class_2561.method_43470("[ManaMod] ").method_27694(style -> style.method_36139(DEEP_PURPLE).method_10982(true))
                    .method_10852(class_2561.method_43470(message).method_27694(style -> style.method_36139(ACCENT_PINK).method_10982(true)));
            client.field_1705.method_1743().method_1812(composed);
        });
    }

    /**
     * Looks up a registered {@link class_3414} by namespaced id ({@code namespace:path}).
     * Falls back to a built-in sound if the id is malformed; unknown ids get an
     * unregistered event for that id.
     */
    public static class_3414 resolveSound(String soundId) {
        class_2960 id = class_2960.method_12829(soundId);
        if (id == null) return class_3417.field_14627;
        class_3414 registered = class_7923.field_41172.method_63535(id);
        return registered != null ? registered : class_3414.method_47908(id);
    }
}
