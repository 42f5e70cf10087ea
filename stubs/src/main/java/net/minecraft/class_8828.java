// Stand-in for Minecraft's PlainTextContent (class_8828), the content of a literal text: the game is the host, not rebuilt.
package net.minecraft;

public record class_8828(String string) implements class_7417 {
    @Override
    public String standin$string() {
        return string;
    }
}
