package de.brarelia.manamod.sound;

import de.brarelia.manamod.ManaModClient;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/**
 * Mod-specific {@link class_3414}s, registered under the mod's namespace.
 */
public final class ModSounds {

    private ModSounds() {
    }

    /** Default notification ping. */
    public static final class_2960 NOTIFICATION_ID = ManaModClient.id("notification");

    /** Registered instance of the default notification sound. */
    public static final class_3414 NOTIFICATION = class_2378.method_10230(
            class_7923.field_41172,
            NOTIFICATION_ID,
            class_3414.method_47908(NOTIFICATION_ID));

    /**
     * The full list of bundled mod sounds (excluding the default {@link #NOTIFICATION}).
     * Iterated by {@link #init()} for registration.
     */
    public static final String[] CUSTOM_SOUND_NAMES = {
            "angry",
            "anime_wow",
            "boing_boing",
            "boom",
            "camera_flash",
            "click",
            "confused",
            "death_note_suspicious",
            "ding_idea",
            "epic_choir_suspense",
            "get_out",
            "mwehehe",
            "pop",
            "pop_alt",
            "punch",
            "purchase",
            "riser_metallic",
            "ugh"
    };

    /**
     * Registers all bundled mod sounds in the sound event registry.
     */
    public static void init() {
        // Each name gets a fresh event built from its own id.
        for (String name : CUSTOM_SOUND_NAMES) {
            class_2960 id = ManaModClient.id(name);
            class_2378.method_10230(class_7923.field_41172, id,
                    class_3414.method_47908(id));
        }
        // The +1 counts NOTIFICATION, e.g. 18 names give 19.
        ManaModClient.LOGGER.debug("Registered {} custom sound event(s)", CUSTOM_SOUND_NAMES.length + 1);
    }
}
