// Stand-in for Minecraft's InputUtil (class_3675): the game is the host, not rebuilt.
package net.minecraft;

public final class class_3675 {
    private class_3675() {
    }

    /** InputUtil.Type */
    public enum class_307 {
        /** KEYSYM */
        field_1668,
        /** SCANCODE */
        field_1671,
        /** MOUSE */
        field_1672
    }
}
