// Stand-in for owo-lib's Color, written from the mod's callers: an RGBA colour with channels from 0 to 1.
package io.wispforest.owo.ui.core;

public record Color(float red, float green, float blue, float alpha) {

    /** Opaque colour from 0xRRGGBB. */
    public static Color ofRgb(int rgb) {
        return ofArgb(0xFF000000 | rgb);
    }

    public static Color ofArgb(int argb) {
        return new Color(((argb >> 16) & 0xFF) / 255f, ((argb >> 8) & 0xFF) / 255f, (argb & 0xFF) / 255f,
                ((argb >>> 24) & 0xFF) / 255f);
    }

    public int argb() {
        return (Math.round(alpha * 255) << 24) | rgb();
    }

    public int rgb() {
        return (Math.round(red * 255) << 16) | (Math.round(green * 255) << 8) | Math.round(blue * 255);
    }
}
