// Stand-in for Minecraft's TextColor (class_5251): the game is the host, not rebuilt.
package net.minecraft;

import com.mojang.serialization.DataResult;

public final class class_5251 {
    private final int rgb;
    private final String name;

    private class_5251(int rgb, String name) {
        this.rgb = rgb;
        this.name = name;
    }

    /** fromRgb */
    public static class_5251 method_27717(int rgb) {
        return new class_5251(rgb & 0xFFFFFF, null);
    }

    /** fromFormatting (null for a non-colour code) */
    public static class_5251 method_27718(class_124 f) {
        return f.method_543() ? new class_5251(f.method_532(), f.method_537()) : null;
    }

    /** parse: "#RRGGBB" or a colour name like "red". */
    public static DataResult<class_5251> method_27719(String s) {
        if (s.startsWith("#")) {
            try {
                int rgb = Integer.parseInt(s.substring(1), 16);
                if (s.length() <= 7 && rgb >= 0) return DataResult.success(method_27717(rgb));
            } catch (NumberFormatException ignored) {
            }
            return DataResult.error(() -> "Invalid color value: " + s);
        }
        class_124 f = class_124.method_533(s);
        if (f == null || !f.method_543()) return DataResult.error(() -> "Invalid color name: " + s);
        return DataResult.success(method_27718(f));
    }

    /** getRgb */
    public int method_27716() {
        return rgb;
    }

    /** getName: the colour name, else "#RRGGBB" */
    public String method_27721() {
        return name != null ? name : String.format("#%06X", rgb);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5251 c && c.rgb == rgb;
    }

    @Override
    public int hashCode() {
        return rgb;
    }
}
