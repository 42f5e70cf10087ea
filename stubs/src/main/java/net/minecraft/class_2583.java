// Stand-in for Minecraft's Style (class_2583): the game is the host, not rebuilt.
package net.minecraft;

/** Immutable: every with-method returns a new style. A null flag or colour means "not set". */
public final class class_2583 {
    /** EMPTY */
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null, null);

    private final class_5251 color;
    private final Boolean bold, italic, underlined, strikethrough, obfuscated;

    private class_2583(class_5251 color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
    }

    /** getColor */
    public class_5251 method_10973() {
        return color;
    }

    /** isBold */
    public boolean method_10984() {
        return bold == Boolean.TRUE;
    }

    /** isItalic */
    public boolean method_10966() {
        return italic == Boolean.TRUE;
    }

    /** isUnderlined */
    public boolean method_10965() {
        return underlined == Boolean.TRUE;
    }

    /** isStrikethrough */
    public boolean method_10986() {
        return strikethrough == Boolean.TRUE;
    }

    /** isObfuscated */
    public boolean method_10987() {
        return obfuscated == Boolean.TRUE;
    }

    /** withColor(TextColor) */
    public class_2583 method_27703(class_5251 c) {
        return new class_2583(c, bold, italic, underlined, strikethrough, obfuscated);
    }

    /** withColor(int rgb): like the game, only the low 24 bits are kept. */
    public class_2583 method_36139(int rgb) {
        return method_27703(class_5251.method_27717(rgb));
    }

    /** withFormatting: a colour code sets the colour, a decoration code sets its flag, RESET clears all. */
    public class_2583 method_10977(class_124 f) {
        if (f == class_124.field_1070) return field_24360;
        if (f.method_543()) return method_27703(class_5251.method_27718(f));
        return switch (f) {
            case field_1067 -> method_10982(true);
            case field_1056 -> method_10978(true);
            case field_1073 -> method_30938(true);
            case field_1055 -> method_36140(true);
            default -> method_36141(true);
        };
    }

    /** withBold */
    public class_2583 method_10982(Boolean b) {
        return new class_2583(color, b, italic, underlined, strikethrough, obfuscated);
    }

    /** withItalic */
    public class_2583 method_10978(Boolean b) {
        return new class_2583(color, bold, b, underlined, strikethrough, obfuscated);
    }

    /** withUnderline */
    public class_2583 method_30938(Boolean b) {
        return new class_2583(color, bold, italic, b, strikethrough, obfuscated);
    }

    /** withStrikethrough */
    public class_2583 method_36140(Boolean b) {
        return new class_2583(color, bold, italic, underlined, b, obfuscated);
    }

    /** withObfuscated */
    public class_2583 method_36141(Boolean b) {
        return new class_2583(color, bold, italic, underlined, strikethrough, b);
    }
}
