package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Draws the client's shapes into the frame being drawn.
 */
@Environment(EnvType.CLIENT)
public final class RenderUtil {
    private RenderUtil() {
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
}
