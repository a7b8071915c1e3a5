/*
 * Holds one font's drawing data, all set once by the constructor: glyphs by code point, the id of
 * its atlas texture, and size, line height and atlas offset and scale values. The getters return
 * these fields unchanged and ignore their int key argument. bind hands the texture id to the
 * game's texture manager. widthCache is a public mutable map that callers fill and read.
 */
package client;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * A font: its glyphs by code point, its atlas texture, and its metrics in its own units.
 */
@Environment(EnvType.CLIENT)
public class FontData {
    /** Text widths already measured, in the font's units. */
    public final Map<String, Float> widthCache = new HashMap<>();
    /**
     * The constructor keeps the caller's map itself rather than a copy, so later changes to that
     * map show through getGlyph.
     */
    private final Map<Integer, Glyph> glyphs;
    private final class_2960 textureId;
    private final float size;
    private final float lineHeight;
    private final float atlasU;
    private final float atlasV;
    private final float atlasScale;

    public FontData(Map<Integer, Glyph> glyphs, class_2960 textureId, float size, float lineHeight, float atlasU, float atlasV, float atlasScale) {
        this.glyphs = glyphs;
        this.textureId = textureId;
        this.size = size;
        this.lineHeight = lineHeight;
        this.atlasU = atlasU;
        this.atlasV = atlasV;
        this.atlasScale = atlasScale;
    }

    /**
     * Makes sure the atlas texture is loaded.
     */
    public void bind(int key) {
        class_310.method_1551().method_1531().method_4619(textureId);
    }

    public Glyph getGlyph(int codePoint, int key) {
        // Returns null for a code point with no glyph, as Map.get does for a missing key.
        return glyphs.get(codePoint);
    }

    public int getGlyphCount(int key) {
        return glyphs.size();
    }

    public class_2960 getTextureId(int key) {
        return textureId;
    }

    public float getSize(int key) {
        return size;
    }

    public float getLineHeight(int key) {
        return lineHeight;
    }

    public float getAtlasU(int key) {
        return atlasU;
    }

    public float getAtlasV(int key) {
        return atlasV;
    }

    public float getAtlasScale(int key) {
        return atlasScale;
    }
}
