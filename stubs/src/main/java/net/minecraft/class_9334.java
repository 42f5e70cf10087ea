// Stand-in for Minecraft's DataComponentTypes (class_9334): the game is the host, not rebuilt.
package net.minecraft;

public final class class_9334 {
    private class_9334() {
    }

    /** CUSTOM_NAME */
    public static final class_9331<class_2561> field_49631 = new class_9331<>("minecraft:custom_name");
    /** LORE */
    public static final class_9331<class_9290> field_49632 = new class_9331<>("minecraft:lore");
    /** CUSTOM_MODEL_DATA */
    public static final class_9331<class_9280> field_49637 = new class_9331<>("minecraft:custom_model_data");
}
