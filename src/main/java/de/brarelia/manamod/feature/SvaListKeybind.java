package de.brarelia.manamod.feature;

import de.brarelia.manamod.gui.SvaListScreen;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

/** F8 opens the All SVAs menu ({@link SvaListScreen}); the Appearance tab names this key. */
public final class SvaListKeybind {
    private SvaListKeybind() {}

    /** GLFW_KEY_F8. Rebindable in the game's controls, so this is only the default. */
    private static final int DEFAULT_KEY = 297;

    private static class_304 keyBinding;

    public static void register() {
        keyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.manamod.sva_list", class_3675.class_307.field_1668, DEFAULT_KEY,
                class_304.class_11900.field_62556));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Drains every queued press; each opens a fresh screen, so extra presses do no harm.
            while (keyBinding.method_1436()) client.method_1507(new SvaListScreen());
        });
    }
}
