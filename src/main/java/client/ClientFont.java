package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * A font of the client, drawn with the game's text renderer into the frame being drawn; sizes are
 * in pixels, the game's font being 9 tall.
 */
@Environment(EnvType.CLIENT)
public class ClientFont implements GameAccess {
    public float getWidth(String text, float size) {
        return mc.field_1772.method_1727(text) * size / 9.0F;
    }

    public float getWidth(String text, float size, int key) {
        return getWidth(text, size);
    }

    public float getHeight(float size) {
        return size;
    }

    public void drawText(String text, float x, float y, float size, int color) {
        RenderState.context.method_51433(mc.field_1772, text, Math.round(x), Math.round(y), color, false);
    }

    public void drawCentered(String text, float centerX, float y, float size, int color) {
        drawText(text, centerX - getWidth(text, size) / 2.0F, y, size, color);
    }

    /**
     * The y that centres the text in a box from y, height tall.
     */
    public float centerY(String text, float y, float height, float size, int key) {
        return y + (height - getHeight(size)) / 2.0F;
    }

    /**
     * The x that centres the text in a box from x, width wide.
     */
    public float centerX(String text, float x, float width, float size, int key) {
        return x + (width - getWidth(text, size)) / 2.0F;
    }
}
