// Stand-in for Minecraft 1.21.9's TextObjectContents (class_11724, what an object text part shows): the game is the host, not rebuilt.
package net.minecraft;

/** The stand-in lets Text.object hold it as its content directly, so it prints through getString. */
public interface class_11724 extends class_7417 {
}
