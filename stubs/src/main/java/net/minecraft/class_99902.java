// Stand-in for Minecraft 1.21.9's TextObjectContents (what an object text part shows; class number not known here, 99902 is a placeholder): the game is the host, not rebuilt.
package net.minecraft;

/** The stand-in lets Text.object hold it as its content directly, so it prints through getString. */
public interface class_99902 extends class_7417 {
}
