// Stand-in for Minecraft's Formatting (class_124), the § codes: the game is the host, not rebuilt.
package net.minecraft;

import java.util.regex.Pattern;

public enum class_124 {
    field_1074("black", '0', 0x000000),
    field_1058("dark_blue", '1', 0x0000AA),
    field_1077("dark_green", '2', 0x00AA00),
    field_1062("dark_aqua", '3', 0x00AAAA),
    field_1079("dark_red", '4', 0xAA0000),
    field_1064("dark_purple", '5', 0xAA00AA),
    field_1065("gold", '6', 0xFFAA00),
    field_1080("gray", '7', 0xAAAAAA),
    field_1063("dark_gray", '8', 0x555555),
    field_1078("blue", '9', 0x5555FF),
    field_1060("green", 'a', 0x55FF55),
    field_1075("aqua", 'b', 0x55FFFF),
    field_1061("red", 'c', 0xFF5555),
    field_1076("light_purple", 'd', 0xFF55FF),
    field_1054("yellow", 'e', 0xFFFF55),
    field_1068("white", 'f', 0xFFFFFF),
    field_1051("obfuscated", 'k', -1),
    field_1067("bold", 'l', -1),
    field_1055("strikethrough", 'm', -1),
    field_1073("underline", 'n', -1),
    field_1056("italic", 'o', -1),
    field_1070("reset", 'r', -1);

    private static final Pattern CODES = Pattern.compile("(?i)§[0-9A-FK-OR]");

    private final String name;
    private final char code;
    private final int rgb;

    class_124(String name, char code, int rgb) {
        this.name = name;
        this.code = code;
        this.rgb = rgb;
    }

    /** strip: removes every § code (null stays null). */
    public static String method_539(String text) {
        return text == null ? null : CODES.matcher(text).replaceAll("");
    }

    /** byCode (case-insensitive), null if unknown */
    public static class_124 method_544(char c) {
        char lower = Character.toLowerCase(c);
        for (class_124 f : values()) if (f.code == lower) return f;
        return null;
    }

    /** byName, null if unknown */
    public static class_124 method_533(String name) {
        // Only case is ignored here; the game's byName also drops every character outside a to z
        // before looking up, so "Dark Red" matches there but not here.
        for (class_124 f : values()) if (f.name.equalsIgnoreCase(name)) return f;
        return null;
    }

    /** isColor */
    public boolean method_543() {
        return rgb >= 0;
    }

    /** getColorValue (null for a non-colour) */
    public Integer method_532() {
        return rgb >= 0 ? rgb : null;
    }

    /** getName */
    public String method_537() {
        return name;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
