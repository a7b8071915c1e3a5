package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_4587;

/**
 * Draws the client's shapes into the frame being drawn.
 */
@Environment(EnvType.CLIENT)
public final class RenderUtil {
    private RenderUtil() {
    }

    /**
     * Boxes in world space: see {@link BoxRenderer}.
     */
    public static void begin() {
        BoxRenderer.begin();
    }

    public static void drawBox(class_238 box, int color, int outlineAlpha, boolean throughWalls) {
        BoxRenderer.drawBox(box, color, outlineAlpha, throughWalls);
    }

    public static void drawBox(class_238 box, int color, boolean throughWalls) {
        BoxRenderer.drawFilled(box, color, throughWalls);
    }

    public static void end(class_4587 matrices) {
        BoxRenderer.end(matrices);
    }

    @Environment(EnvType.CLIENT)
    public static final class Render2D {
        private Render2D() {
        }

        public static void drawRect(float x, float y, float width, float height, int color, float radius) {
            RenderState.context.method_25294(Math.round(x), Math.round(y), Math.round(x + width), Math.round(y + height), color);
        }

        /**
         * The corners are drawn square.
         */
        public static void roundedRect(float x, float y, float width, float height, int color, float radius) {
            drawRect(x, y, width, height, color, radius);
        }
    }

    @Environment(EnvType.CLIENT)
    public static final class Images {
        private Images() {
        }

        /**
         * Draws the part (u, v, regionWidth, regionHeight, as shares of the texture) of a texture
         * into the box. The texture itself is drawn by the GPU path, which this build leaves out:
         * the box is filled with the image's tint, at the opacity given.
         */
        public static void drawTexture(class_2960 texture, float x, float y, float width, float height, int color) {
            drawImage(texture, x, y, width, height, 0.0F, 0.0F, 1.0F, 1.0F, color, 1.0F, 0.0F, 0);
        }

        public static void drawImage(class_2960 texture, float x, float y, float width, float height, float u, float v,
                float regionWidth, float regionHeight, int color, float opacity, float radius, int key) {
            Render2D.roundedRect(x, y, width, height, ColorUtil.withOpacity(color, opacity, key), radius);
        }
    }

    @Environment(EnvType.CLIENT)
    public static final class Blur {
        private Blur() {
        }

        /**
         * Draws the blurred frame into the box under the tint. The blur itself is drawn by the GPU
         * path, which this build leaves out: the box is filled with the tint, at the opacity given.
         */
        public static void drawBlur(float x, float y, float width, float height, float opacity, float radius, int tint) {
            Render2D.roundedRect(x, y, width, height, ColorUtil.fade(tint, opacity), radius);
        }
    }
}
