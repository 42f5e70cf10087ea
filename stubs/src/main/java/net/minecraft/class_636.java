// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): the game is the host, not rebuilt.
package net.minecraft;

public class class_636 {
    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    /** breakBlock: the world's block at pos is broken (becomes air). False when there is only air. */
    public boolean method_2899(class_2338 pos) {
        class_638 world = client.field_1687;
        if (world == null || world.method_8320(pos).method_26215()) return false;
        world.method_8652(pos, class_2246.field_10124.method_9564(), 11);
        return true;
    }

    /** attackEntity */
    public void method_2918(class_1657 player, class_1297 target) {
    }

    /** interactItem: the held item is used; nothing here consumes the click. */
    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }
}
