// Stand-in for Minecraft's Session (class_320): the game is the host, not rebuilt.
package net.minecraft;

public class class_320 {
    private final String username;

    public class_320(String username) {
        this.username = username;
    }

    /** getUsername */
    public String method_1676() {
        return username;
    }
}
