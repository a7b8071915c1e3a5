package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * One character of a font: where it sits in the atlas (u0, v0 to u1, v1), its size and offset
 * from the pen, and how far it moves the pen, in the font's own units.
 */
@Environment(EnvType.CLIENT)
public class Glyph {
    public final float advance;
    public final float offsetX;
    public final float offsetY;
    public final float width;
    public final float height;
    public final float u0;
    public final float v0;
    public final float u1;
    public final float v1;

    public Glyph(float advance, float offsetX, float offsetY, float width, float height, float u0, float v0, float u1, float v1) {
        this.advance = advance;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
        this.u0 = u0;
        this.v0 = v0;
        this.u1 = u1;
        this.v1 = v1;
    }
}
