// Stand-in for Minecraft's ScoreboardObjective (class_266): the game is the host, not rebuilt.
package net.minecraft;

public class class_266 {
    private final String name;
    private final class_2561 displayName;

    public class_266(String name, class_2561 displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    /** getName */
    public String method_1113() {
        return name;
    }

    /** getDisplayName: the sidebar's title. */
    public class_2561 method_1114() {
        return displayName;
    }
}
