// Stand-in for Minecraft's TooltipType (class_1836): the game is the host, not rebuilt.
package net.minecraft;

public interface class_1836 {
    /** BASIC */
    class_1836 field_41070 = new class_1836() { };
    /** ADVANCED */
    class_1836 field_41071 = new class_1836() { };
}
