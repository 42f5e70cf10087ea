// Stand-in for Minecraft's Blocks (class_2246): the game is the host, not rebuilt. Other blocks are registered as the console meets them.
package net.minecraft;

public final class class_2246 {
    private class_2246() {
    }

    /** AIR */
    public static final class_2248 field_10124 = register("air");
    /** STONE */
    public static final class_2248 field_10340 = register("stone");

    private static class_2248 register(String path) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", path), new class_2248());
    }
}
