/*
 * Sends a configured chat message on a key press, at most once per cooldown window, then shows a
 * single title reminder once the window has passed. register must run first, since the tick
 * handler and checkReminder read the stored key binding. A successful send stamps lastSentMs and
 * re-arms the reminder, which disarms itself after showing.
 */
package de.brarelia.manamod.feature;

import de.brarelia.manamod.config.ManaModConfigs;
import de.brarelia.manamod.notify.NotificationManager;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public final class ChatMacro {
    private ChatMacro() {}

    private static final long COOLDOWN_MS = 20 * 60 * 1000; // 20 Minuten

    private static class_304 keyBinding;
    /**
     * Zero means nothing sent yet, which skips both the cooldown check and the reminder.
     */
    private static long lastSentMs = 0;
    private static boolean reminderShown = true;

    public static void register() {
        keyBinding = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.manamod.chatmacro",
                        class_3675.class_307.field_1668,
                        298,
                        class_304.class_11900.field_62556
                )
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Drains every press queued this tick, so each press gets a send attempt or a cooldown
            // notice.
            while (keyBinding.method_1436()) {
                trySend(client);
            }

            checkReminder();
        });
    }

    private static void trySend(class_310 client) {
        // Without a player or connection the press is dropped and the cooldown is left untouched.
        if (client.field_1724 == null || client.method_1562() == null) return;

        String message = ManaModConfigs.CONFIG.chatMacro.message();
        if (message == null || message.isBlank()) return;

        long now = System.currentTimeMillis();
        long remainingMs = COOLDOWN_MS - (now - lastSentMs);

        if (lastSentMs != 0 && remainingMs > 0) {
            NotificationManager.showTitle("Chat Macro on Cooldown", formatRemaining(remainingMs));
            return;
        }

        client.method_1562().method_45729(message);
        lastSentMs = now;
        reminderShown = false;
    }

    private static String formatRemaining(long remainingMs) {
        // Rounds up to whole seconds, for example 61,001 ms gives 62 s, shown as 1:02.
        long totalSeconds = (remainingMs + 999) / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;

        return String.format("Ready in %d:%02d", minutes, seconds);
    }

    private static void checkReminder() {
        if (lastSentMs == 0 || reminderShown) return;
        if (!ManaModConfigs.CONFIG.chatMacro.reminderEnabled()) return;
        if (System.currentTimeMillis() - lastSentMs < COOLDOWN_MS) return;

        reminderShown = true;
        String keyName = keyBinding.method_16007().getString();
        NotificationManager.showTitle(
                "Press " + keyName + " to send Chat Macro",
                null
        );
    }
}
