/*
 * Lays out text as textured glyph quads, packs them into GPU uniform buffers and draws each buffer
 * as one chunk with a single shared pipeline. drawText and drawTruncatedText turn a string into
 * glyphs through FontData, read inline color markers with parseAdvance, and write one 64-byte
 * record per glyph with appendGlyph. flushChunk closes the open chunk: it fills in the 64-byte
 * header, uploads the data to a slot of a 128-buffer ring and queues a FontChunk. drawChunks later
 * binds each queued chunk's texture and uniform and draws it. Buffers are created on the first
 * draw, and release frees them and allows that setup to run again.
 */
package client;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.DepthTestFunction;
import com.mojang.blaze3d.systems.CommandEncoder;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.lang.invoke.MethodHandles;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1044;
import net.minecraft.class_10789;
import net.minecraft.class_10799;
import net.minecraft.class_12137;
import net.minecraft.class_290;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.lwjgl.system.MemoryUtil;

import unnamed.KeyProvider;

@Environment(value=EnvType.CLIENT)
public class FontBatchRenderer implements RenderProfiler.Batched {
    private static final String[] encodedStrings;
    /**
     * Native staging memory of 16448 bytes: a 64-byte header plus 256 glyph records of 16 floats
     * (64 bytes) each, so 64 + 256 * 64 = 16448.
     */
    private ByteBuffer vertexData;
    /**
     * Glyphs written since the last flush; the draw methods flush at 256, which keeps the records
     * inside vertexData.
     */
    private int glyphCount;
    private static final class_2960 PIPELINE_ID;
    private static final Map<String, String> CACHE;
    /**
     * Maps a code point to the code point replaceSmallCaps writes in its place.
     */
    private static final Map<Integer, Integer> CP_MAP;
    private static final String colorCodes;
    /**
     * Only entries 0 to 15 are read, by parseAdvance, for the legacy color codes '0' to 'f'.
     */
    private static final int[] colorPalette;
    private boolean initialized = false;
    /**
     * Finished chunks waiting for drawChunks; each one holds its own uniform buffer slot, texture
     * view and glyph count.
     */
    private final ArrayList<FontChunk> chunks = new ArrayList<>();
    private static final int SKIPPED_CP;
    /**
     * Ring of 128 uniform buffers, filled lazily by nextUniformBuffer; null until initBuffers runs
     * and again after release.
     */
    private GpuBuffer[] uniformBuffers;
    private static final RenderPipeline pipeline;
    private GpuBuffer gpuVertexBuffer;
    /**
     * Font of the open chunk; null means no chunk is open and appendGlyph will start a new one.
     */
    private FontData currentFont = null;
    /**
     * maxWidth of the open chunk's drawText call; it goes into header slot 3, so a different value
     * needs a new chunk.
     */
    private float lastOffset = 0.0f;
    /**
     * targetColor of the open chunk; it goes into the header as normalized RGBA, so a different
     * value needs a new chunk.
     */
    private int lastColor = 0;
    /**
     * One view per font texture, reused across chunks; views that have closed are dropped in
     * getTextureView.
     */
    private final Map<GpuTexture, GpuTextureView> textureViews = new HashMap<GpuTexture, GpuTextureView>();
    private static final Object[] stackCache;
    /**
     * Next ring slot nextUniformBuffer hands out, wrapping from 127 back to 0.
     */
    private int bufferIndex = 0;
    /**
     * Combined into the arguments that build the buffer labels in nextUniformBuffer and
     * initBuffers.
     */
    public static final int keySeed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 197122810);
    private static final class_2960 SHADER_ID;

    /**
     * Reads a color marker at {@code offset}: a formatter tag, or '§'/'&' followed by "#RRGGBB" or a legacy code.
     */
    private ColorAdvance parseAdvance(String string, int offset, int baseColor, int currentColor, int keySeed) {
        int n = keySeed & -538727525;
        // A formatter tag takes precedence, so a marker it recognizes never reaches the '§'/'&'
        // parsing below.
        TextFormatter.ColorTag tag = TextFormatter.findColorTag(string, offset, baseColor, n ^ 0x620BF964);
        if (tag != null) {
            return new ColorAdvance(tag.getSkip(n ^ 0x3064D6B8), tag.getColor(n ^ 0xE230A037), true);
        }
        int codePoint = string.codePointAt(offset);
        int charCount = Character.charCount(codePoint);
        // 167 is '§' and 38 is '&'; the bounds check makes sure a code character follows the
        // marker.
        if ((codePoint == 167 || codePoint == 38) && offset + charCount < string.length()) {
            int code = string.codePointAt(offset + charCount);
            // 35 is '#'. The check needs six hex digits after it, so for "§#FF0000x" at offset 0
            // the digits are at indexes 2 to 7, and 0 + 1 + 6 = 7 < 9 passes.
            if (code == 35 && offset + charCount + 6 < string.length()) {
                try {
                    // Sets the alpha byte to opaque. The skip of charCount + 7 covers the marker,
                    // the '#' and the six digits, which is 8 characters for '§'.
                    int hexColor = -16777216 | Integer.parseInt(string.substring(offset + charCount + 1, offset + charCount + 7), 16);
                    return new ColorAdvance(charCount + 7, hexColor, true);
                }
                catch (Exception ignored) {
                    // not a hex color, fall back to the legacy codes
                }
            }
            // The position in "0123456789abcdefklmnor" picks the action: 0 to 15 are colors, 16 to
            // 20 ('k' to 'o') are styles, and 21 is 'r'.
            int codeIndex = FontBatchRenderer.colorCodes.indexOf(Character.toLowerCase((char)code));
            if (codeIndex >= 0) {
                // 'r' goes back to the call's base color, and style codes keep the current color
                // but are still consumed, so they never draw.
                int newColor = codeIndex < 16 ? FontBatchRenderer.colorPalette[codeIndex] : (codeIndex == 21 ? baseColor : currentColor);
                return new ColorAdvance(charCount + Character.charCount(code), newColor, true);
            }
        }
        // No marker here: the caller reads a skip of 0 with matched false and handles the
        // character as text.
        return new ColorAdvance(0, currentColor, false);
    }

    /**
     * Turns the open chunk into a queued FontChunk. Each early return drops the pending glyphs and
     * closes the chunk, so a missing texture or client state loses that text without leaving stale
     * state behind.
     */
    private void flushChunk(int keySeed) {
        int n = keySeed & -646350136;
        if (this.glyphCount == 0 || this.currentFont == null) {
            this.glyphCount = 0;
            this.currentFont = null;
            return;
        }
        class_310 client = class_310.method_1551();
        // With no value from method_1522 nothing can be drawn, so the buffered glyphs are
        // discarded instead of queued.
        if (client.method_1522() == null) {
            this.glyphCount = 0;
            this.currentFont = null;
            return;
        }
        class_1044 texture = client.method_1531().method_4619(this.currentFont.getTextureId(n ^ 0x55859A76));
        if (texture == null) {
            this.glyphCount = 0;
            this.currentFont = null;
            return;
        }
        GpuTexture gpuTexture;
        try {
            gpuTexture = texture.method_68004();
        }
        catch (Exception e) {
            this.glyphCount = 0;
            this.currentFont = null;
            return;
        }
        // Hands the queued chunks to RenderProfiler before a 128th is added. Queued chunks each
        // hold a slot of the 128-buffer ring, which nextUniformBuffer reuses in order.
        if (this.chunks.size() >= 127) {
            RenderProfiler.submitBatch(this, false, n ^ 0x9A4846AE);
        }
        // end marks the end of the last glyph record; the header writes below move the position
        // but must not lose this value.
        int count = this.glyphCount;
        int end = this.vertexData.position();
        // 64-byte header in front of the glyph data
        this.vertexData.position(0);
        // Header of 16 four-byte values: half screen width and height, 2.0, lastOffset, lastColor
        // as R, G, B, A in 0..1, atlas U, V and scale, font size, glyph count, and three zero ints
        // that pad it to 64 bytes.
        this.vertexData.putFloat(this.getHalfScreenWidth(n ^ 0xF9CEDADC));
        this.vertexData.putFloat(this.getHalfScreenHeight(n ^ 0x25994057));
        this.vertexData.putFloat(2.0f);
        this.vertexData.putFloat(this.lastOffset);
        this.vertexData.putFloat((this.lastColor >> 16 & 255) / 255.0f);
        this.vertexData.putFloat((this.lastColor >> 8 & 255) / 255.0f);
        this.vertexData.putFloat((this.lastColor & 255) / 255.0f);
        this.vertexData.putFloat((this.lastColor >> 24 & 255) / 255.0f);
        this.vertexData.putFloat(this.currentFont.getAtlasU(n ^ 0x0B78CAF2));
        this.vertexData.putFloat(this.currentFont.getAtlasV(n ^ 0x2053BD42));
        this.vertexData.putFloat(this.currentFont.getAtlasScale(n ^ 0xCF5A5177));
        this.vertexData.putFloat(this.currentFont.getSize(n ^ 0x3F2A35ED));
        this.vertexData.putInt(count);
        this.vertexData.putInt(0);
        this.vertexData.putInt(0);
        this.vertexData.putInt(0);
        // Position 0 with limit end uploads exactly the header and the glyphs; for 10 glyphs that
        // is 64 + 10 * 64 = 704 bytes.
        this.vertexData.position(0);
        this.vertexData.limit(end);
        GpuBuffer buffer = this.nextUniformBuffer(n ^ 0xBB58CA53);
        RenderSystem.getDevice().createCommandEncoder().writeToBuffer(buffer.slice(0L, this.vertexData.remaining()), this.vertexData);
        // Restores the full limit; otherwise the next appendGlyph could not write past the old
        // end.
        this.vertexData.limit(this.vertexData.capacity());
        this.chunks.add(new FontChunk(buffer, this.getTextureView(gpuTexture, n ^ 0x15B01D32), count));
        this.glyphCount = 0;
        this.currentFont = null;
    }

    @Override
    public void preDraw(CommandEncoder commandEncoder, int keySeed) {
        // Closes any open chunk so that its glyphs are part of the batch about to be drawn.
        this.flushChunk(keySeed & 0xF3ACC682 ^ 0xC8E5AA0B);
    }

    public void drawText(FontData fontData, String string, float x, float y, float size, int color, float maxWidth, int targetColor, float rotation, int keySeed) {
        int n = keySeed & 8827407;
        // Returns early without drawing when method_1522 returns null, the same state flushChunk
        // would discard.
        if (class_310.method_1551().method_1522() == null) {
            return;
        }
        if (string == null || string.isEmpty()) {
            return;
        }
        // Maps small capitals before normalizing, so both layout and width measuring see the same
        // text.
        string = this.replaceSmallCaps(string, n ^ 0x6B28B10C);
        string = TextFormatter.normalize(string, n ^ 0xDE3A9753);
        fontData.bind(n ^ 0xC1C27EE8);
        if (fontData.getGlyphCount(n ^ 0x558E77C8) == 0) {
            return;
        }
        // Allocates the staging memory and buffers on the first call only.
        this.initBuffers(n ^ 0xEADBF463);
        if (RenderProfiler.isBatching(n ^ 0xBE6A1A09)) {
            RenderProfiler.bindBatch(this, n ^ 0x0AC3E336);
        }
        // A chunk shares one header, so a change of font, maxWidth or targetColor closes the open
        // chunk first.
        if (this.currentFont != null && (this.currentFont != fontData || this.lastOffset != maxWidth || this.lastColor != targetColor)) {
            this.flush(n ^ 0xB53AD5E6);
        }
        this.currentFont = fontData;
        this.lastOffset = maxWidth;
        this.lastColor = targetColor;
        // Glyph metrics are in font units; for example, size 18 with a font size of 36 gives a
        // scale of 0.5.
        float scale = size / fontData.getSize(n ^ 0xA7E1ED60);
        float penX = x;
        float penY = y;
        float angle = (float)Math.toRadians(rotation);
        float centerX = 0.0f;
        float centerY = 0.0f;
        // Rotation turns around the centre of the whole text block, measured before drawing;
        // unrotated text leaves the centre at 0, 0.
        if (rotation != 0.0f) {
            centerX = x + this.getTextWidth(fontData, string, size, n ^ 0xE300D5F8) / 2.0f;
            centerY = y + this.getTextHeight(fontData, string, size, n ^ 0x09D26306) / 2.0f;
        }
        int activeColor = color;
        int index = 0;
        while (index < string.length()) {
            // Color markers change the color of the following glyphs and take no horizontal space.
            ColorAdvance advance = this.parseAdvance(string, index, color, activeColor, n ^ 0xB3EE017A);
            if (advance.matched()) {
                activeColor = advance.color();
                index += advance.skip();
                continue;
            }
            int codePoint = string.codePointAt(index);
            int charCount = Character.charCount(codePoint);
            // 10 is '\n': the pen goes back to x and moves down one scaled line height.
            if (codePoint == 10) {
                penX = x;
                penY += fontData.getLineHeight(n ^ 0x5E59A14A) * scale;
                index += charCount;
                continue;
            }
            Glyph glyph = fontData.getGlyph(codePoint, n ^ 0x7A21C425);
            // A code point with no glyph draws nothing but advances by the width of '?' (63), or
            // by half the size if there is no '?' either.
            if (glyph == null) {
                Glyph fallback = fontData.getGlyph(63, n ^ 0x7A21C425);
                if (fallback != null) {
                    penX += fallback.advance * scale;
                } else {
                    penX += size * 0.5f;
                }
                index += charCount;
                continue;
            }
            float glyphX = penX + glyph.offsetX * scale;
            float glyphY = penY + glyph.offsetY * scale;
            float glyphWidth = glyph.width * scale;
            float glyphHeight = glyph.height * scale;
            // Glyphs with no area, such as a space, only move the pen.
            if (glyph.width > 0.0f && glyph.height > 0.0f) {
                this.appendGlyph(glyphX, glyphY, glyphWidth, glyphHeight, glyph.u0, glyph.v0, glyph.u1, glyph.v1, activeColor, angle, centerX, centerY, scale, n ^ 0x4A0DC1D0);
            }
            penX += glyph.advance * scale;
            // At 256 records the buffer is full. flush clears currentFont, so it is set again to
            // let the rest of the string continue with the same font, offset and color.
            if (this.glyphCount >= 256) {
                this.flush(n ^ 0xB53AD5E6);
                this.currentFont = fontData;
            }
            index += charCount;
        }
        // Outside batching the text is drawn right away; inside batching the chunk stays open for
        // further calls or preDraw.
        if (!RenderProfiler.isBatching(n ^ 0xBE6A1A09)) {
            this.flush(n ^ 0xB53AD5E6);
        }
    }

    /**
     * Maps small-capital letters to their ASCII lowercase letters and drops {@link #SKIPPED_CP}; results are cached.
     */
    private String replaceSmallCaps(String string, int keySeed) {
        // Results are cached by input string, including strings that need no change, so repeated
        // text skips the scan.
        String cached = CACHE.get(string);
        if (cached != null) {
            return cached;
        }
        // The builder is created only at the first code point that changes, and it starts with the
        // unchanged prefix; text with nothing to replace returns the same string.
        StringBuilder builder = null;
        int index = 0;
        while (index < string.length()) {
            int codePoint = string.codePointAt(index);
            index += Character.charCount(codePoint);
            // This code point is dropped: the builder is started without it, or it is simply not
            // appended.
            if (codePoint == FontBatchRenderer.SKIPPED_CP) {
                if (builder != null) continue;
                builder = new StringBuilder(string.substring(0, index - Character.charCount(codePoint)));
                continue;
            }
            Integer mapped = CP_MAP.get(codePoint);
            if (mapped != null) {
                if (builder == null) {
                    builder = new StringBuilder(string.substring(0, index - Character.charCount(codePoint)));
                }
                builder.appendCodePoint(mapped);
                continue;
            }
            if (builder == null) continue;
            builder.appendCodePoint(codePoint);
        }
        String result = builder != null ? builder.toString() : string;
        // CACHE keeps at most 256 entries and evicts the least recently used one first.
        CACHE.put(string, result);
        return result;
    }

    private ColorAdvance advanceAt(String string, int offset, int keySeed) {
        // Base and current colors are 0, so callers can rely only on skip and matched from the
        // result.
        return this.parseAdvance(string, offset, 0, 0, keySeed & 0xF95D50DA ^ 0xE329F337);
    }

    public void drawTruncatedText(FontData font, String text, float x, float y, float size, float maxWidth, int color, int keySeed) {
        int n = keySeed & 1974446251;
        if (class_310.method_1551().method_1522() == null) {
            return;
        }
        if (text == null || text.isEmpty()) {
            return;
        }
        // Text that fits is drawn with no fade and no rotation, using maxWidth 0 and targetColor
        // 0, the same chunk key used below.
        if (this.getTextWidth(font, text, size, n ^ 0x97A44FF6) <= maxWidth) {
            this.drawText(font, text, x, y, size, color, 0.0f, 0, 0.0f, n ^ 0x8F949BAE);
            return;
        }
        // A fully transparent color would only produce invisible glyphs, so nothing is drawn.
        int alpha = color >> 24 & 255;
        if (alpha == 0) {
            return;
        }
        int rgb = color & 16777215;
        // glyphs in the last 40 units fade out
        float fadeStart = maxWidth - 40.0f;
        text = this.replaceSmallCaps(text, n ^ 0x1F8C2B02);
        text = TextFormatter.normalize(text, n ^ 0xAA9E0D5D);
        font.bind(n ^ 0xB566E4E6);
        if (font.getGlyphCount(n ^ 0x212AEDC6) == 0) {
            return;
        }
        this.initBuffers(n ^ 0x9E7F6E6D);
        if (RenderProfiler.isBatching(n ^ 0xCACE8007)) {
            RenderProfiler.bindBatch(this, n ^ 0x7E677938);
        }
        // The fading path always uses the chunk key font, 0, 0; matching that key lets it share a
        // chunk with untruncated text in the same font.
        if (this.currentFont != null && (this.currentFont != font || this.lastOffset != 0.0f || this.lastColor != 0)) {
            this.flush(n ^ 0xC19E4FE8);
        }
        this.currentFont = font;
        this.lastOffset = 0.0f;
        this.lastColor = 0;
        float scale = size / font.getSize(n ^ 0xD345776E);
        // penX is measured from x, so comparing it with maxWidth and fadeStart needs no offset.
        float penX = 0.0f;
        int index = 0;
        while (index < text.length()) {
            // Markers are skipped here without changing the color; every glyph uses the RGB of
            // color and a faded alpha.
            ColorAdvance advance = this.advanceAt(text, index, n ^ 0x2443C847);
            if (advance.matched()) {
                index += advance.skip();
                continue;
            }
            int codePoint = text.codePointAt(index);
            int charCount = Character.charCount(codePoint);
            Glyph glyph = font.getGlyph(codePoint, n ^ 0x0E855E2B);
            float glyphAdvance;
            if (glyph != null) {
                glyphAdvance = glyph.advance * scale;
            } else {
                Glyph fallback = font.getGlyph(63, n ^ 0x0E855E2B);
                glyphAdvance = fallback != null ? fallback.advance * scale : size * 0.5f;
            }
            // Stops before the first glyph that would end past maxWidth, so a partly visible glyph
            // is never drawn.
            if (penX + glyphAdvance > maxWidth) {
                break;
            }
            int glyphAlpha = alpha;
            if (penX > fadeStart) {
                // Linear fade over the last 40 units. For example, with maxWidth 200, fadeStart
                // 160, penX 180 and alpha 255, the glyph alpha is 255 * (1 - 20 / 40) = 127.
                glyphAlpha = (int)(alpha * (1.0f - (penX - fadeStart) / (maxWidth - fadeStart)));
            }
            // A glyph faded to 0, a missing glyph or an empty glyph writes no record but still
            // advances the pen below.
            if (glyphAlpha > 0 && glyph != null && glyph.width > 0.0f && glyph.height > 0.0f) {
                this.appendGlyph(x + penX + glyph.offsetX * scale, y + glyph.offsetY * scale, glyph.width * scale, glyph.height * scale, glyph.u0, glyph.v0, glyph.u1, glyph.v1, glyphAlpha << 24 | rgb, 0.0f, 0.0f, 0.0f, scale, n ^ 0x3EA95BDE);
                // Flushes at the 256-record capacity and keeps the font so the next glyph starts a
                // new chunk with the same key.
                if (this.glyphCount >= 256) {
                    this.flush(n ^ 0xC19E4FE8);
                    this.currentFont = font;
                }
            }
            penX += glyphAdvance;
            index += charCount;
        }
        if (!RenderProfiler.isBatching(n ^ 0xCACE8007)) {
            this.flush(n ^ 0xC19E4FE8);
        }
    }

    /**
     * Writes one 64-byte record: position, size, UV corners, color as R, G, B, A in 0..1, then
     * rotation, centre and scale. initBuffers must have run first.
     */
    private void appendGlyph(float x, float y, float width, float height, float u0, float v0, float u1, float v1, int color, float rotation, float centerX, float centerY, float scale, int keySeed) {
        // The first glyph of a chunk resets the buffer and skips the 64 header bytes, which
        // flushChunk fills in when the chunk closes.
        if (this.glyphCount == 0) {
            this.vertexData.clear();
            this.vertexData.position(64);
        }
        this.vertexData.putFloat(x);
        this.vertexData.putFloat(y);
        this.vertexData.putFloat(width);
        this.vertexData.putFloat(height);
        this.vertexData.putFloat(u0);
        this.vertexData.putFloat(v0);
        this.vertexData.putFloat(u1);
        this.vertexData.putFloat(v1);
        // color is packed as ARGB, but the record stores the channels in R, G, B, A order.
        float alpha = (color >> 24 & 255) / 255.0f;
        float red = (color >> 16 & 255) / 255.0f;
        float green = (color >> 8 & 255) / 255.0f;
        float blue = (color & 255) / 255.0f;
        this.vertexData.putFloat(red);
        this.vertexData.putFloat(green);
        this.vertexData.putFloat(blue);
        this.vertexData.putFloat(alpha);
        this.vertexData.putFloat(rotation);
        this.vertexData.putFloat(centerX);
        this.vertexData.putFloat(centerY);
        this.vertexData.putFloat(scale);
        ++this.glyphCount;
    }

    @Override
    public int getPriority() {
        return 3;
    }

    /**
     * Drops pending glyphs and queued chunks, then closes every GPU object and frees the native
     * memory. Because initialized is cleared, the next draw call allocates everything again.
     */
    public void release(int keySeed) {
        this.glyphCount = 0;
        this.currentFont = null;
        // Only the queued chunk list is cleared; the open-chunk fields are reset just above.
        this.reset(keySeed & 0xF9EF455F ^ 0xD568CDB9);
        for (GpuTextureView view : this.textureViews.values()) {
            if (!view.isClosed()) {
                view.close();
            }
        }
        this.textureViews.clear();
        if (this.uniformBuffers != null) {
            for (GpuBuffer buffer : this.uniformBuffers) {
                if (buffer != null) {
                    buffer.close();
                }
            }
            this.uniformBuffers = null;
        }
        this.bufferIndex = 0;
        if (this.gpuVertexBuffer != null) {
            this.gpuVertexBuffer.close();
            this.gpuVertexBuffer = null;
        }
        if (this.vertexData != null) {
            // vertexData was allocated with memAlloc, so it has to be freed with memFree; it is
            // off-heap and not reclaimed by garbage collection.
            MemoryUtil.memFree(this.vertexData);
            this.vertexData = null;
        }
        this.initialized = false;
    }

    /**
     * Returns the widest line in scaled units, using the font's width cache. Widths are cached in
     * font units and scaled on each call; for example, a cached 100 at font size 36 and fontSize
     * 18 gives 50.
     */
    public float getTextWidth(FontData fontData, String string, float fontSize, int keySeed) {
        int n = keySeed & -994457245;
        fontData.bind(n ^ 0x01C08D8C);
        float scale = fontSize / fontData.getSize(n ^ 0x67E31E04);
        string = this.replaceSmallCaps(string, n ^ 0xAB2A4268);
        Float cached = fontData.widthCache.get(string);
        if (cached != null) {
            return cached * scale;
        }
        // Caches the width under both the stripped and the original string, so texts that differ
        // only in codes share one measurement.
        String stripped = TextFormatter.stripCodes(string, n ^ 0x8CCD53B5);
        Float width = stripped.equals(string) ? null : fontData.widthCache.get(stripped);
        if (width == null) {
            width = this.measureWidth(fontData, stripped, n ^ 0x9E83016B);
            fontData.widthCache.put(stripped, width);
        }
        fontData.widthCache.put(string, width);
        return width * scale;
    }

    /**
     * Decodes an entry of the string table.
     */
    private static String decryptString(byte by, short s, int n, char c, char c2) {
        // slot selects the table entry, and it also seeds the first decoding pass.
        int slot = n ^ 0xAF054F50;
        char[] cArray = FontBatchRenderer.encodedStrings[slot].toCharArray();
        int state = 0x75DA77F4 ^ slot * -1967254361;
        for (int i = 0; i < cArray.length; i++) {
            int rotated = Integer.rotateLeft(state + i * 519486303 - 1081160453, 9);
            char original = cArray[i];
            int shift = (rotated >>> 27 & 15) + 1;
            int mixed = original ^ rotated >>> 11 & 65535;
            cArray[i] = (char)(((mixed >>> shift | mixed << 16 - shift) & 65535) - (rotated & 65535) & 65535);
            state = rotated ^ original * 422404909;
        }
        // The caller's stack trace is captured once per slot, so the first caller of a slot fixes
        // the class and method names used by every later call for that slot.
        StackTraceElement[] cached = (StackTraceElement[])stackCache[slot];
        StackTraceElement[] stackTraceElementArray;
        if (cached != null) {
            stackTraceElementArray = cached;
        } else {
            stackTraceElementArray = new Throwable().getStackTrace();
            FontBatchRenderer.stackCache[slot] = stackTraceElementArray;
        }
        // Element 1 is the immediate caller of this method. Its class and method name hashes enter
        // the second pass, so the result depends on where it is called from.
        StackTraceElement stackTraceElement = stackTraceElementArray[1];
        int callerKey = (stackTraceElement.getClassName().hashCode() ^ stackTraceElement.getMethodName().hashCode()) >> 16 ^ 0x6756;
        int n3 = 0;
        while (n3 < cArray.length) {
            char c4 = cArray[n3];
            switch (n3 % 24) {
                case 0: {
                    c4 = (char)(c4 ^ 0x77);
                    break;
                }
                case 1: {
                    c4 = (char)(c4 ^ 0xA5);
                    break;
                }
                case 2: {
                    c4 = (char)(c4 ^ 0xE2);
                    break;
                }
                case 3: {
                    c4 = (char)(c4 ^ 0x77);
                    break;
                }
                case 4: {
                    c4 = (char)(c4 ^ 0x8E);
                    break;
                }
                case 5: {
                    c4 = (char)(c4 ^ 0xB9);
                    break;
                }
                case 6: {
                    c4 = (char)(c4 ^ 0xF);
                    break;
                }
                case 7: {
                    c4 = (char)(c4 ^ 0x19);
                    break;
                }
                case 8: {
                    c4 = (char)(c4 ^ 0x84);
                    break;
                }
                case 9: {
                    c4 = (char)(c4 ^ 0xB8);
                    break;
                }
                case 10: {
                    c4 = (char)(c4 ^ 0xDD);
                    break;
                }
                case 11: {
                    c4 = (char)(c4 ^ 2);
                    break;
                }
                case 12: {
                    c4 = (char)(c4 ^ 0xEB);
                    break;
                }
                case 13: {
                    c4 = (char)(c4 ^ 0x9C);
                    break;
                }
                case 14: {
                    c4 = (char)(c4 ^ 0xE4);
                    break;
                }
                case 15: {
                    c4 = (char)(c4 ^ 0xA1);
                    break;
                }
                case 16: {
                    c4 = (char)(c4 ^ 0xD7);
                    break;
                }
                case 17: {
                    c4 = (char)(c4 ^ 0x8A);
                    break;
                }
                case 18: {
                    c4 = (char)(c4 ^ 0xEE);
                    break;
                }
                case 19: {
                    c4 = (char)(c4 ^ 0xE7);
                    break;
                }
                case 20: {
                    c4 = (char)(c4 ^ 0xF6);
                    break;
                }
                case 21: {
                    c4 = (char)(c4 ^ 9);
                    break;
                }
                case 22: {
                    c4 = (char)(c4 ^ 0x67);
                    break;
                }
                case 23: {
                    c4 = (char)(c4 ^ 0xE8);
                }
            }
            // Each character is also mixed with its position and the by, s and c2 arguments.
            cArray[n3] = (char)(c4 ^ n3 ^ by ^ s ^ c2 ^ callerKey);
            ++n3;
        }
        n3 = 0;
        while (n3 < cArray.length) {
            char c5 = cArray[n3];
            switch (n3 % 22) {
                case 0: {
                    c5 = (char)(c5 ^ 0x57);
                    break;
                }
                case 1: {
                    c5 = (char)(c5 ^ 0xE9);
                    break;
                }
                case 2: {
                    c5 = (char)(c5 ^ 0xA5);
                    break;
                }
                case 3: {
                    c5 = (char)(c5 ^ 0xBB);
                    break;
                }
                case 4: {
                    c5 = (char)(c5 ^ 0xBC);
                    break;
                }
                case 5: {
                    c5 = (char)(c5 ^ 0xF8);
                    break;
                }
                case 6: {
                    c5 = (char)(c5 ^ 0xDF);
                    break;
                }
                case 7: {
                    c5 = (char)(c5 ^ 0xD4);
                    break;
                }
                case 8: {
                    c5 = (char)(c5 ^ 0xF);
                    break;
                }
                case 9: {
                    c5 = (char)(c5 ^ 0x70);
                    break;
                }
                case 10: {
                    c5 = (char)(c5 ^ 0x99);
                    break;
                }
                case 11: {
                    c5 = (char)(c5 ^ 0x93);
                    break;
                }
                case 12: {
                    c5 = (char)(c5 ^ 0x33);
                    break;
                }
                case 13: {
                    c5 = (char)(c5 ^ 0x34);
                    break;
                }
                case 14: {
                    c5 = (char)(c5 ^ 0x25);
                    break;
                }
                case 15: {
                    c5 = (char)(c5 ^ 0xA1);
                    break;
                }
                case 16: {
                    c5 = (char)(c5 ^ 0x92);
                    break;
                }
                case 17: {
                    c5 = (char)(c5 ^ 0x7A);
                    break;
                }
                case 18: {
                    c5 = (char)(c5 ^ 0x9E);
                    break;
                }
                case 19: {
                    c5 = (char)(c5 ^ 0xCC);
                    break;
                }
                case 20: {
                    c5 = (char)(c5 ^ 0x50);
                    break;
                }
                case 21: {
                    c5 = (char)(c5 ^ 0x66);
                }
            }
            // The final pass mixes in the position, c and n; the result is interned, so equal
            // results share one instance.
            cArray[n3] = (char)(c5 ^ 0x13A5 ^ n3 ^ c ^ n);
            ++n3;
        }
        return new String(cArray).intern();
    }

    /**
     * Returns the width of the widest line in unscaled font units, skipping color markers. For
     * "ab\nabc" with every advance 5, the lines measure 10 and 15, so the result is 15.
     */
    private float measureWidth(FontData fontData, String string, int keySeed) {
        int n = keySeed & -566969873;
        float lineWidth = 0.0f;
        float maxWidth = 0.0f;
        int index = 0;
        while (index < string.length()) {
            ColorAdvance advance = this.advanceAt(string, index, n ^ 0x0E65E046);
            if (advance.matched()) {
                index += advance.skip();
                continue;
            }
            int codePoint = string.codePointAt(index);
            int charCount = Character.charCount(codePoint);
            if (codePoint == 10) {
                // A newline closes the current line; its width only counts if it is the widest so
                // far.
                maxWidth = Math.max(maxWidth, lineWidth);
                lineWidth = 0.0f;
                index += charCount;
                continue;
            }
            Glyph glyph = fontData.getGlyph(codePoint, n ^ 0x24A3762A);
            if (glyph != null) {
                lineWidth += glyph.advance;
            } else {
                Glyph fallback = fontData.getGlyph(63, n ^ 0x24A3762A);
                if (fallback != null) {
                    lineWidth += fallback.advance;
                } else {
                    // The fallback for a missing glyph is half the font's own size, because this
                    // width is unscaled; drawText uses half the scaled size instead.
                    lineWidth += fontData.getSize(n ^ 0xF9635F6F) * 0.5f;
                }
            }
            index += charCount;
        }
        // The last line has no newline after it, so it is compared here.
        return Math.max(maxWidth, lineWidth);
    }

    private int getHalfScreenHeight(int keySeed) {
        class_310 client = class_310.method_1551();
        if (client != null && client.method_22683() != null) {
            // Half the value from method_4506, rounded up; 1081 gives 541. If it cannot be read,
            // the fixed fallback below is used.
            return (int)Math.ceil(client.method_22683().method_4506() / 2.0);
        }
        return 540;
    }

    public float getTextHeight(FontData fontData, String string, float fontSize, int keySeed) {
        int n = keySeed & 0x5812B5B2;
        fontData.bind(n ^ 0xC9505DEF);
        float scale = fontSize / fontData.getSize(n ^ 0xAF73CE67);
        // Every '\n' adds a line; an empty string still counts as one line.
        int lines = 1;
        int index = 0;
        while (index < string.length()) {
            if (string.charAt(index) == '\n') {
                ++lines;
            }
            ++index;
        }
        return lines * fontData.getLineHeight(n ^ 0x56CB824D) * scale;
    }

    /**
     * Hands out ring slots in order and creates each buffer on its first use. Each buffer is 16448
     * bytes, the same size as vertexData, so a full chunk always fits.
     */
    private GpuBuffer nextUniformBuffer(int keySeed) {
        GpuBuffer gpuBuffer = this.uniformBuffers[this.bufferIndex];
        if (gpuBuffer == null) {
            int index = this.bufferIndex;
            gpuBuffer = RenderSystem.getDevice().createBuffer(() -> {
                int mask = -1386004261;
                int n = FontBatchRenderer.keySeed + Integer.rotateRight(0xE1EFD054 ^ 0xAD6340DB, (0xAD6340DB & 0xF) + 5);
                // The buffer label is a table string followed by the slot index, so each ring
                // buffer gets its own name.
                return FontBatchRenderer.decryptString((byte)((n | mask) ^ 0xFD7B4BC1), (short)((n | mask) ^ 0x02848849), (n | mask) ^ 0x527E04A9, (char)((n | mask) ^ 0xFD7BB38F), (char)((n | mask) ^ 0xFD7B9C89)) + index;
            }, 136, 16448L);
            this.uniformBuffers[this.bufferIndex] = gpuBuffer;
        }
        // Wraps after slot 127. A slot returned here is reused 128 calls later, whether or not its
        // chunk has been drawn.
        this.bufferIndex = (this.bufferIndex + 1) % 128;
        return gpuBuffer;
    }

    /**
     * Closes the open chunk. Outside batching it also submits the queued chunks at once; inside
     * batching they wait for the batch.
     */
    public void flush(int keySeed) {
        this.flushChunk(keySeed & 0x4BE8C25B ^ 0xB9E52CCA);
        if (!RenderProfiler.isBatching(keySeed & 0x4BE8C25B ^ 0xBF40EA4F) && !this.chunks.isEmpty()) {
            RenderProfiler.submitBatch(this, false, keySeed & 0x4BE8C25B ^ 0x03A96E65);
        }
    }

    /**
     * Runs only once until release. It allocates the staging memory, a 4-byte vertex buffer
     * holding a single zero int, and an empty 128-slot ring.
     */
    private void initBuffers(int keySeed) {
        if (this.initialized) {
            return;
        }
        this.vertexData = MemoryUtil.memAlloc(16448);
        ByteBuffer initialData = MemoryUtil.memAlloc(4);
        initialData.putInt(0);
        initialData.flip();
        this.gpuVertexBuffer = RenderSystem.getDevice().createBuffer(() -> {
            int n = FontBatchRenderer.keySeed + Integer.rotateRight(0xEE336F0D ^ 0x50E1C825, (0x50E1C825 & 0xF) + 5);
            return FontBatchRenderer.decryptString((byte)54, (short)-30026, (n | 0x50E1C825) ^ 0x79FEB43A, (char)56266, (char)((n | 0x50E1C825) ^ 0xD6FB2655));
        }, 32, initialData);
        // The 4-byte temporary is freed right after the vertex buffer is created from it.
        MemoryUtil.memFree(initialData);
        this.uniformBuffers = new GpuBuffer[128];
        this.initialized = true;
    }

    /**
     * Returns the cached view for the texture. On a miss it first removes every entry whose
     * texture or view has closed, closing any view that is still open, so the map does not grow
     * with dead textures.
     */
    private GpuTextureView getTextureView(GpuTexture gpuTexture, int keySeed) {
        GpuTextureView view = this.textureViews.get(gpuTexture);
        if (view == null || view.isClosed()) {
            this.textureViews.entrySet().removeIf(entry -> {
                if (entry.getKey().isClosed() || entry.getValue().isClosed()) {
                    if (!entry.getValue().isClosed()) {
                        entry.getValue().close();
                    }
                    return true;
                }
                return false;
            });
            view = RenderSystem.getDevice().createTextureView(gpuTexture);
            this.textureViews.put(gpuTexture, view);
        }
        return view;
    }

    private int getHalfScreenWidth(int keySeed) {
        class_310 client = class_310.method_1551();
        if (client != null && client.method_22683() != null) {
            // Half the value from method_4489, rounded up, or the fixed fallback below when it
            // cannot be read.
            return (int)Math.ceil(client.method_22683().method_4489() / 2.0);
        }
        return 960;
    }

    @Override
    public void reset(int keySeed) {
        // Clears only the queued chunks; glyphs in an open chunk stay and are added at the next
        // flush.
        this.chunks.clear();
    }

    @Override
    public void drawChunks(RenderPass renderPass, int keySeed) {
        int m = keySeed | 1735994587;
        if (this.chunks.isEmpty()) {
            return;
        }
        // All chunks share one linear-filtered sampler, the pipeline and the vertex buffer; only
        // the texture and uniform change between chunks.
        class_12137 sampler = RenderSystem.getSamplerCache().method_75294(FilterMode.LINEAR);
        renderPass.setPipeline(pipeline);
        renderPass.setVertexBuffer(0, this.gpuVertexBuffer);
        for (FontChunk fontChunk : this.chunks) {
            // Skips chunks whose texture view closed after the chunk was queued.
            if (fontChunk.view().isClosed()) continue;
            renderPass.bindTexture(FontBatchRenderer.decryptString((byte)22, (short)(m ^ 0xFF7BEFA2), -1358606504, (char)(m ^ 0xFF7BFD2D), (char)(m ^ 0xFF7B0F38)), fontChunk.view(), sampler);
            renderPass.setUniform(FontBatchRenderer.decryptString((byte)(m ^ 0x844354), (short)-3404, -1358606503, (char)(m ^ 0xFF7BF5E0), (char)(m ^ 0xFF7B3563)), fontChunk.buffer());
            // Six vertices per glyph, one quad made of two triangles; 40 glyphs draw 240 vertices.
            renderPass.draw(0, fontChunk.count() * 6);
        }
        // Chunks are cleared after drawing, which frees their ring slots for new chunks.
        this.chunks.clear();
    }

    static {
        // unpack the string table
        int key = 0xCCCBC63D ^ keySeed;
        // Each table entry starts with a char holding its length. Characters at even positions are
        // rotated right by 3 bits and those at odd positions left by 3, then XORed with key.
        int count = 0;
        int offset = 0;
        String[] stringArray = new String[10];
        int length = "".length();
        String packed = "";
        while (true) {
            char partLength = packed.charAt(offset);
            int start = offset + 1;
            int i = 0;
            char[] cArray = packed.substring(start, start + partLength).toCharArray();
            do {
                char c = cArray[i];
                if (i % 2 == 0) {
                    cArray[i] = (char)((c >>> 3 | c << 13) & 0xFFFF ^ key);
                } else {
                    cArray[i] = (char)((c << 3 | c >>> 13) & 0xFFFF ^ key);
                }
            } while (++i < cArray.length);
            stringArray[count] = new String(cArray);
            count++;
            offset = offset + partLength + 1;
            if (offset >= length) {
                break;
            }
        }
        encodedStrings = stringArray;
        stackCache = new Object[stringArray.length];
        // The pipeline and shader identifiers, uniform and sampler names come from the table,
        // which must be unpacked before this line.
        PIPELINE_ID = class_2960.method_60655(FontBatchRenderer.decryptString((byte)-74, (short)29761, -1358606512, (char)52710, '\u0907'), FontBatchRenderer.decryptString((byte)-14, (short)-13541, -1358606511, (char)20165, '\ub886'));
        SHADER_ID = class_2960.method_60655(FontBatchRenderer.decryptString((byte)-5, (short)-12553, -1358606510, '\ubcd6', '\u9b5a'), FontBatchRenderer.decryptString((byte)-10, (short)-16961, -1358606509, (char)28445, '\u4fe6'));
        // One shared pipeline with translucent blending, no depth test, no depth write and no
        // culling, so text draws over everything in the order it was queued.
        pipeline = class_10799.method_67887(RenderPipeline.builder(new RenderPipeline.Snippet[]{class_10799.field_60125}).withLocation(PIPELINE_ID).withVertexShader(SHADER_ID).withFragmentShader(SHADER_ID).withVertexFormat(class_290.field_60033, VertexFormat.class_5596.field_27379).withUniform(FontBatchRenderer.decryptString((byte)-13, (short)30453, -1358606508, (char)11697, (char)42709), class_10789.field_60031).withSampler(FontBatchRenderer.decryptString((byte)104, (short)24253, -1358606507, '\ud917', '\ub455')).withBlend(BlendFunction.TRANSLUCENT).withDepthTestFunction(DepthTestFunction.NO_DEPTH_TEST).withDepthWrite(false).withCull(false).build());
        colorPalette = new int[32];
        int colorIndex = 0;
        // Bit 3 of the index adds 85 to every channel; bits 2, 1 and 0 add 170 to red, green and
        // blue. For example, index 12 gives 85 + 170 red and 85 green and blue, which is
        // 0xFFFF5555.
        while (colorIndex < 16) {
            int base = (colorIndex >> 3 & 1) * 85;
            int red = base + (colorIndex >> 2 & 1) * 170;
            int green = base + (colorIndex >> 1 & 1) * 170;
            int blue = base + (colorIndex & 1) * 170;
            // Index 6 would come out as 170, 170, 0; the extra 85 red gives 255, 170, 0
            // (0xFFFFAA00).
            if (colorIndex == 6) {
                red += 85;
            }
            FontBatchRenderer.colorPalette[colorIndex] = 0xFF000000 | red << 16 | green << 8 | blue;
            FontBatchRenderer.colorPalette[colorIndex + 16] = (red & 16579836) >> 2 << 24 | red << 16 | green << 8 | blue;
            ++colorIndex;
        }
        // parseAdvance uses the position in this string as the code's meaning: 0 to 15 are palette
        // colors, 'k' to 'o' are skipped, and 'r' resets.
        colorCodes = "0123456789abcdefklmnor";
        // Access-ordered map, so removeEldestEntry evicts the least recently used string once it
        // holds more than 256.
        CACHE = new LinkedHashMap<String, String>(257, 0.75f, true){
            public static final int cacheKey = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 988114878);

            @Override
            protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
                return this.size() > 256;
            }
        };
        // small-capital letters to their ASCII lowercase letters
        CP_MAP = new HashMap<Integer, Integer>();
        CP_MAP.put(7424, 97);
        CP_MAP.put(665, 98);
        CP_MAP.put(7428, 99);
        CP_MAP.put(7429, 100);
        CP_MAP.put(7431, 101);
        CP_MAP.put(1171, 102);
        CP_MAP.put(610, 103);
        CP_MAP.put(668, 104);
        CP_MAP.put(618, 105);
        CP_MAP.put(7434, 106);
        CP_MAP.put(7435, 107);
        CP_MAP.put(671, 108);
        CP_MAP.put(7437, 109);
        CP_MAP.put(628, 110);
        CP_MAP.put(7439, 111);
        CP_MAP.put(7448, 112);
        CP_MAP.put(491, 113);
        CP_MAP.put(640, 114);
        CP_MAP.put(7451, 116);
        CP_MAP.put(7452, 117);
        CP_MAP.put(7456, 118);
        CP_MAP.put(7457, 119);
        CP_MAP.put(655, 121);
        CP_MAP.put(7458, 122);
        SKIPPED_CP = "".codePointAt(0);
    }

    @Environment(value=EnvType.CLIENT)
    private record ColorAdvance(int skip, int color, boolean matched) {
        public static final int hashKey;

        static {
            hashKey = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 105647484);
        }
    }

    @Environment(value=EnvType.CLIENT)
    private record FontChunk(GpuBuffer buffer, GpuTextureView view, int count) {
        public static final int hashKey;

        static {
            hashKey = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 1919905627);
        }
    }
}
