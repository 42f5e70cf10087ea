// Stand-in for Minecraft's ScoreboardEntry (class_9011): the game is the host, not rebuilt.
package net.minecraft;

/** One sidebar line: its score holder's name, the score, and the text the sidebar shows (null: the owner). */
public record class_9011(String owner, int value, class_2561 display) {
    /** name: the shown text, else the owner */
    public class_2561 method_55387() {
        return display != null ? display : class_2561.method_43470(owner);
    }
}
