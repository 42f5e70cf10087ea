// Stand-in for Minecraft's TextRenderer (class_327): the game is the host, not rebuilt.
package net.minecraft;

/** Widths follow the default font's advances for common characters (most are 6, a few narrower). */
public class class_327 {
    /** fontHeight */
    public final int field_2000 = 9;

    /** getWidth(String): § codes take no space. */
    public int method_1727(String text) {
        return text == null ? 0 : width(class_124.method_539(text), false);
    }

    /** getWidth(Text): bold characters are one pixel wider. */
    public int method_27525(class_2561 text) {
        int w = width(class_124.method_539(text.method_10851().standin$string()), text.method_10866().method_10984());
        for (class_2561 sibling : text.method_10855()) w += method_27525(sibling);
        return w;
    }

    private static int width(String s, boolean bold) {
        int w = 0;
        for (int i = 0; i < s.length(); i++) w += advance(s.charAt(i)) + (bold ? 1 : 0);
        return w;
    }

    private static int advance(char c) {
        if ("!',.:;i|".indexOf(c) >= 0) return 2;
        if ("`l".indexOf(c) >= 0) return 3;
        if (" It[]".indexOf(c) >= 0) return 4;
        if ("\"()*<>fk{}".indexOf(c) >= 0) return 5;
        if ("@~".indexOf(c) >= 0) return 7;
        return 6;
    }
}
