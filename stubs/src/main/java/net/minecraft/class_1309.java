// Stand-in for Minecraft's LivingEntity (class_1309): the game is the host, not rebuilt.
package net.minecraft;

import java.util.UUID;

public class class_1309 extends class_1297 {
    private boolean dead;

    public class_1309(String typeId) {
        super(typeId);
    }

    protected class_1309(String typeId, UUID uuid) {
        super(typeId, uuid);
    }

    /** onDeath */
    public void method_6078(class_1282 damageSource) {
        dead = true;
    }

    /** isDead */
    public boolean method_29504() {
        return dead;
    }
}
