package de.brarelia.manamod.feature;

import de.brarelia.manamod.gui.QuizMenuScreen;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

/** Opens the SVA quiz menu ({@link QuizMenuScreen}). */
public final class QuizKeybind {
    private QuizKeybind() {}

    /**
     * GLFW_KEY_F7: F8 and F9 are the mod's other menus, and vanilla uses F1, F2, F3, F5 and F11,
     * so F7 clashes with nothing by default.
     */
    private static final int DEFAULT_KEY = 296;

    private static class_304 keyBinding;

    public static void register() {
        keyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.manamod.quiz", class_3675.class_307.field_1668, DEFAULT_KEY,
                class_304.class_11900.field_62556));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (keyBinding.method_1436()) client.method_1507(new QuizMenuScreen());
        });
    }
}
