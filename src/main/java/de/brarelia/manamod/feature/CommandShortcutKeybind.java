package de.brarelia.manamod.feature;

import de.brarelia.manamod.config.ManaModConfigs;
import de.brarelia.manamod.gui.CommandShortcutScreen;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

/**
 * F9 opens the command shortcuts menu ({@link CommandShortcutScreen}), but only while
 * "Command Shortcuts Menu (F9)" is on in Quality of Life.
 */
public final class CommandShortcutKeybind {
    private CommandShortcutKeybind() {}

    /** GLFW_KEY_F9. */
    private static final int DEFAULT_KEY = 298;

    private static class_304 keyBinding;

    public static void register() {
        keyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.manamod.command_shortcuts", class_3675.class_307.field_1668, DEFAULT_KEY,
                class_304.class_11900.field_62556));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Presses are drained even while the menu is off, so they don't pile up and open it
            // the moment the setting is switched on.
            while (keyBinding.method_1436()) {
                if (ManaModConfigs.CONFIG.commandShortcuts.enabled()) {
                    client.method_1507(new CommandShortcutScreen());
                }
            }
        });
    }
}
