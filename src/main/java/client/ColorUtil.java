package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Colours packed as ARGB ints.
 */
@Environment(EnvType.CLIENT)
public final class ColorUtil {
    /** The client's accent colour. */
    public static final int defaultColor = 0xFF5A8CFF;

    private ColorUtil() {
    }

    public static int rgba(int red, int green, int blue, int alpha) {
        return (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
    }

    public static int white(int alpha) {
        return rgba(255, 255, 255, alpha);
    }

    public static int gray(int value, float alpha) {
        return rgba(value, value, value, Math.round(alpha * 255.0F));
    }

    public static int withAlpha(int color, int alpha) {
        return (color & 0xFFFFFF) | (alpha & 0xFF) << 24;
    }

    public static int rgb(int red, int green, int blue, int key) {
        return rgba(red, green, blue, 255);
    }

    public static int gray(int value) {
        return gray(value, 1.0F);
    }

    /**
     * The colour with its alpha multiplied by the opacity (0 to 1).
     */
    public static int withOpacity(int color, float opacity, int key) {
        return withAlpha(color, Math.round((color >>> 24) * Math.max(0.0F, Math.min(1.0F, opacity))));
    }

    /**
     * The colour the share t (0 to 1) of the way from one colour to the other, channel by channel.
     */
    public static int blend(int from, int to, float t, int key) {
        int color = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = from >>> shift & 0xFF;
            int b = to >>> shift & 0xFF;
            color |= Math.round(a + (b - a) * t) << shift;
        }
        return color;
    }

    public static int blend(int from, int to, float t) {
        return blend(from, to, t, 0);
    }

    public static int fade(int color, float opacity) {
        return withOpacity(color, opacity, 0);
    }

    /**
     * The colour with its red, green and blue scaled by the factor.
     */
    public static int shade(int color, float factor) {
        return blend(color & 0xFF000000, color, factor);
    }

    /**
     * The accent colour, its hue turned by the given degrees and moving with time.
     */
    public static int hue(int degrees) {
        float base = java.awt.Color.RGBtoHSB(defaultColor >> 16 & 0xFF, defaultColor >> 8 & 0xFF, defaultColor & 0xFF, null)[0];
        float turn = (System.currentTimeMillis() % 10000L) / 10000.0F + degrees / 360.0F;
        return 0xFF000000 | java.awt.Color.HSBtoRGB(base + turn, 0.6F, 1.0F);
    }

    /**
     * The colour at the index of the theme's palette: the accent colour, turned along its cycle.
     */
    public static int getPaletteColor(int index) {
        return hue(index * 90);
    }
}
