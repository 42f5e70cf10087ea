// Stand-in for Minecraft's TextContent (class_7417): the game is the host, not rebuilt.
package net.minecraft;

public interface class_7417 {
    /** The content's own text (what getString shows of it). */
    String standin$string();
}
