// Stand-in for Minecraft's GameOptions (class_315): the game is the host, not rebuilt.
package net.minecraft;

public class class_315 {
    /** hudHidden (F1) */
    public boolean field_1842;
    private final class_7172<Double> gamma = new class_7172<>("options.gamma", 0.5, v -> Math.max(0.0, Math.min(1.0, v)));

    /** getGamma: brightness, 0..1, default 0.5 */
    public class_7172<Double> method_42473() {
        return gamma;
    }
}
