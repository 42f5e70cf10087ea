// Stand-in for Minecraft's RenderTickCounter (class_9779): the game is the host, not rebuilt.
package net.minecraft;

public interface class_9779 {
    /** ZERO: no partial tick */
    class_9779 field_51955 = new class_9779() { };
}
