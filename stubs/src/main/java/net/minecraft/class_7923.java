// Stand-in for Minecraft's Registries (class_7923): the game is the host, not rebuilt.
package net.minecraft;

public final class class_7923 {
    private class_7923() {
    }

    /** ITEM: defaulted to minecraft:air */
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_2960.method_60655("minecraft", "air"));
    /** BLOCK: defaulted to minecraft:air */
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_2960.method_60655("minecraft", "air"));
    /** SOUND_EVENT: unknown ids give null */
    public static final class_2378<class_3414> field_41172 = new class_2378<>(null);

    static {
        // The game fills its registries at bootstrap; touching these classes registers their entries.
        touch(class_1802.field_8162);
        touch(class_3417.field_14627);
        touch(class_2246.field_10124);
    }

    private static void touch(Object entry) {
    }
}
