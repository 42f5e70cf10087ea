// Stand-in for Minecraft 1.21.9's PlayerTextObjectContents (class_11885), a player's head drawn inside a text: the game is the host, not rebuilt.
package net.minecraft;

/** player: whose head; hat: with the skin's hat layer. Shown as text here as "[head:<name>]". */
public record class_11885(class_9296 player, boolean hat) implements class_11724 {
    @Override
    public String standin$string() {
        return "[head:" + player.standin$name() + "]";
    }
}
