// Stand-in for Minecraft's ProfileComponent (class_9296): the game is the host, not rebuilt.
package net.minecraft;

/** A player profile known by name; the game fetches the rest (the skin) when it draws it. */
public final class class_9296 {
    private final String name;

    private class_9296(String name) {
        this.name = name;
    }

    /** ofDynamic(name) */
    public static class_9296 method_74889(String name) {
        return new class_9296(name);
    }

    /** The profile's player name. */
    public String standin$name() {
        return name;
    }
}
