// Stand-in for Minecraft's PlayerListEntry (class_640): the game is the host, not rebuilt.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {
    private final GameProfile profile;

    public class_640(GameProfile profile) {
        this.profile = profile;
    }

    /** getProfile */
    public GameProfile method_2966() {
        return profile;
    }

    /** getDisplayName: null, the server sets none here. */
    public class_2561 method_2971() {
        return null;
    }
}
