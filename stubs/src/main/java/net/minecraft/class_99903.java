// Stand-in for Minecraft 1.21.9's PlayerTextObjectContents, a player's head drawn inside a text (the class number is the caller's placeholder, see PlayerHeadLore): the game is the host, not rebuilt.
package net.minecraft;

/** player: whose head; hat: with the skin's hat layer. Shown as text here as "[head:<name>]". */
public record class_99903(class_9296 player, boolean hat) implements class_99902 {
    @Override
    public String standin$string() {
        return "[head:" + player.standin$name() + "]";
    }
}
