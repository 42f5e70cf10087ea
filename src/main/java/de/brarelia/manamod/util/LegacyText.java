/*
 * Scans the input once, collecting literal characters in a shared buffer while local variables
 * track the current colour and decorations. Whenever a recognised code appears, flush first turns
 * the pending text into a segment styled with the state in force when that text was read, then the
 * code updates the state. The buffer is emptied by flush, so each segment is emitted exactly once.
 * isHexDigit checks the six digits of a hex code.
 */
package de.brarelia.manamod.util;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;
import net.minecraft.class_5251;

/**
 * Converts legacy ampersand/section-sign color codes ({@code &}, {@code §}) plus
 * legacy hex codes ({@code &x&R&R&G&G&B&B} or {@code §x§R§R§G§G§B§B}) into a
 * text component made of explicitly styled segments.
 */
public final class LegacyText {

    private LegacyText() {
    }

    /**
     * Parses {@code raw} as legacy formatted text and returns the result as a text component.
     * {@code §x§R§R§G§G§B§B} or {@code &x&R&R&G&G&B&B} hex codes are converted to a
     * {@link class_5251} color.
     */
    public static class_5250 parse(String raw) {
        class_5250 result = class_2561.method_43473();
        // Null or empty input yields an empty component with no segments.
        if (raw == null || raw.isEmpty()) return result;

        // Normalize '&' to '§' so the parse loop only needs to handle one marker.
        String normalized = raw.replace('&', '§');

        StringBuilder segment = new StringBuilder();
        class_124 color = null;
        boolean bold = false;
        boolean italic = false;
        boolean underline = false;
        boolean strikethrough = false;
        boolean obfuscated = false;
        class_5251 hexColor = null;

        int i = 0;
        int len = normalized.length();
        while (i < len) {
            char c = normalized.charAt(i);

            // Hex code: §x§R§R§G§G§B§B (case-insensitive 'x', case-insensitive hex digits)
            if (c == '§' && i + 1 < len
                    && (normalized.charAt(i + 1) == 'x' || normalized.charAt(i + 1) == 'X')
                    && i + 13 < len) {
                StringBuilder hex = new StringBuilder();
                boolean validHex = true;
                for (int h = 0; h < 6; h++) {
                    int markerIdx = i + 2 + h * 2;
                    int digitIdx = markerIdx + 1;
                    if (digitIdx >= len
                            || normalized.charAt(markerIdx) != '§'
                            || !isHexDigit(normalized.charAt(digitIdx))) {
                        validHex = false;
                        break;
                    }
                    hex.append(normalized.charAt(digitIdx));
                }
                // If any marker or digit is wrong, control falls through to the regular-code check
                // below.
                if (validHex) {
                    result = flush(result, segment, color, hexColor, bold, italic, underline, strikethrough, obfuscated);
                    // If the parse fails, hexColor becomes null, and since color is also cleared,
                    // following text carries no colour.
                    hexColor = class_5251.method_27719("#" + hex).result().orElse(null);
                    color = null;
                    // Skips the marker, the 'x' and the six marker/digit pairs in one step.
                    i += 14;
                    continue;
                }
            }

            // Regular §code
            if (c == '§' && i + 1 < len) {
                // Unknown code characters give null, so the pair is kept as literal text by the
                // append below.
                class_124 fmt = class_124.method_544(normalized.charAt(i + 1));
                if (fmt != null) {
                    result = flush(result, segment, color, hexColor, bold, italic, underline, strikethrough, obfuscated);
                    // This format clears the colour, the hex colour and every decoration.
                    if (fmt == class_124.field_1070) {
                        color = null;
                        hexColor = null;
                        bold = false;
                        italic = false;
                        underline = false;
                        strikethrough = false;
                        obfuscated = false;
                    } else if (fmt.method_543()) {
                        color = fmt;
                        hexColor = null;
                    } else {
                        // Decoration flags are only ever turned on here; the reset branch is the
                        // only place they are turned off.
                        switch (fmt) {
                            case field_1067 -> bold = true;
                            case field_1056 -> italic = true;
                            case field_1073 -> underline = true;
                            case field_1055 -> strikethrough = true;
                            case field_1051 -> obfuscated = true;
                            default -> { }
                        }
                    }
                    i += 2;
                    continue;
                }
            }

            // The character is taken from raw, so a '&' that starts no valid code stays '&'.
            segment.append(raw.charAt(i));
            i++;
        }

        // Emits the trailing text that no later code flushed.
        return flush(result, segment, color, hexColor, bold, italic, underline, strikethrough, obfuscated);
    }

    private static boolean isHexDigit(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
    }

    private static class_5250 flush(class_5250 result, StringBuilder segment,
                                    class_124 color, class_5251 hexColor,
                                    boolean bold, boolean italic, boolean underline,
                                    boolean strikethrough, boolean obfuscated) {
        // Back-to-back codes leave the buffer empty, so no blank segments are appended.
        if (segment.isEmpty()) return result;
        String text = segment.toString();
        // Clearing the caller's buffer lets parse reuse it for the next segment.
        segment.setLength(0);
        class_5250 styled = class_2561.method_43470(text).method_27694(style -> {
            class_2583 s = style;
            // A hex colour takes priority over a named colour when both are set.
            if (hexColor != null) {
                s = s.method_27703(hexColor);
            } else if (color != null) {
                s = s.method_10977(color);
            }
            return s.method_10982(bold)
                    .method_10978(italic)
                    .method_30938(underline)
                    .method_36140(strikethrough)
                    .method_36141(obfuscated);
        });
        return result.method_10852(styled);
    }
}
