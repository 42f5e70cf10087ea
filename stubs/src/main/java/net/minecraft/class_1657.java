// Stand-in for Minecraft's PlayerEntity (class_1657): the game is the host, not rebuilt.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();
    /** fishHook */
    public class_1536 field_7513;

    public class_1657(GameProfile profile) {
        super("player", profile.getId());
        this.profile = profile;
    }

    /** getGameProfile */
    public GameProfile method_7334() {
        return profile;
    }

    /** getName: the player's name. */
    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }

    /** getInventory */
    public class_1661 method_31548() {
        return inventory;
    }

    /** getMainHandStack: the selected hotbar slot. */
    public class_1799 method_6047() {
        return inventory.method_7391();
    }

    /** getStackInHand: no off-hand here, so it is always empty. */
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : class_1799.field_8037;
    }

    /** sendMessage(text, overlay): the action bar or the chat. */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[actionbar] " : "[chat] ") + message.getString());
    }
}
