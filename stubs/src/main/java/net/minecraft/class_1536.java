// Stand-in for Minecraft's FishingBobberEntity (class_1536): the game is the host, not rebuilt.
package net.minecraft;

public class class_1536 extends class_1297 {
    /** caughtFish: private as in the game; the mod reads it through its accessor mixin. */
    private boolean field_23232;

    public class_1536() {
        super("fishing_bobber");
    }

    /** The server's bite: a fish is on the hook (true) or got away (false). */
    public void standin$setCaughtFish(boolean caught) {
        field_23232 = caught;
    }
}
