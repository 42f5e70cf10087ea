// Stand-in for Minecraft's Random (class_5819): the game is the host, not rebuilt.
package net.minecraft;

public class class_5819 {
    private final java.util.Random random = new java.util.Random();

    /** nextFloat */
    public float method_43057() {
        return random.nextFloat();
    }
}
