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
}
