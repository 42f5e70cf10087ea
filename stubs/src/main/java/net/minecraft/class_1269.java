// Stand-in for Minecraft's ActionResult (class_1269): the game is the host, not rebuilt.
package net.minecraft;

public interface class_1269 {
    /** SUCCESS */
    class_1269 field_5812 = new class_1269() { };
    /** PASS */
    class_1269 field_5811 = new class_1269() { };
}
