// Stand-in for Minecraft's Window (class_1041): the game is the host, not rebuilt. No native window here.
package net.minecraft;

public class class_1041 {
    /** getHandle: a fixed stand-in handle (GLFW's stand-in answers from the console's key state). */
    public long method_4490() {
        return 1L;
    }

    /** getScaledWidth */
    public int method_4486() {
        return 640;
    }

    /** getScaledHeight */
    public int method_4502() {
        return 360;
    }
}
