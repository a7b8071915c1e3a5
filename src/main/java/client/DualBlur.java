/*
 * Blurs a GPU texture view with a chain of downsampling and upsampling render passes and returns a
 * view of the blurred result. blur first calls ensureBuffers to create the shared vertex buffer,
 * seventeen small uniform buffers and the level arrays, then ensureTextures to size eight
 * successively halved levels plus a full-size output texture, rebuilt only when the source size
 * changes. Each pass writes width, height and radius into its own uniform buffer, reads the
 * previous pass's view and draws six vertices into the next target: down passes go from the source
 * to smaller levels, up passes climb back, and a last pass writes the output. Names for labels,
 * samplers and uniforms come from decrypt, which reads a table filled by the static initializer.
 * GPU objects stay in instance fields until release closes them.
 */
package client;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.DepthTestFunction;
import com.mojang.blaze3d.systems.CommandEncoder;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.textures.TextureFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.lang.invoke.MethodHandles;
import java.nio.ByteBuffer;
import java.util.OptionalInt;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10789;
import net.minecraft.class_10799;
import net.minecraft.class_12137;
import net.minecraft.class_290;
import net.minecraft.class_2960;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.lwjgl.system.MemoryUtil;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public class DualBlur {

    /**
     * Per-class value from KeyProvider.derive; it seeds every label lambda and the static
     * initializer's escapeSeed, so the arguments those lambdas pass to decrypt depend on it.
     */
    public static final int key = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 1263345681);

    /**
     * Shader and location identifiers, assigned once in the static initializer before the
     * pipelines that use them are built.
     */
    private static final class_2960 downVertexShader;
    private static final class_2960 downFragmentShader;
    private static final class_2960 downLocation;
    private static final class_2960 upVertexShader;
    private static final class_2960 upFragmentShader;
    private static final class_2960 upLocation;

    /**
     * Built once in the static initializer. The down and up pipelines share the vertex format,
     * translucent blending, no depth test or depth write and no culling, and differ in location,
     * shaders and the uniform and sampler names given to them.
     */
    private static final RenderPipeline downPipeline;

    private static final RenderPipeline upPipeline;

    /**
     * Level i of each array holds a texture halved i+1 times from the source, so index 0 is half
     * size. Down and up levels of the same index have equal sizes. The arrays are allocated in
     * ensureBuffers and filled in ensureTextures.
     */
    private GpuTextureView[] downViews, upViews;
    private GpuTexture[] downTextures, upTextures;

    private int[] downWidths, downHeights;
    private int[] upWidths, upHeights;

    /**
     * Full source-size target of the last pass and the view blur returns; replaced whenever the
     * source size changes.
     */
    private GpuTextureView outputView;
    private GpuTexture outputTexture;
    /**
     * Size the textures were last built for. Zero means none are built, and release resets it so
     * the next blur rebuilds them.
     */
    private int cachedWidth = 0, cachedHeight = 0;

    /**
     * Created once by ensureBuffers: a four-byte vertex buffer, one 16-byte uniform buffer per
     * pass, and a native 16-byte staging buffer reused for every uniform write.
     */
    private GpuBuffer vertexBuffer;
    private GpuBuffer[] passBuffers;
    private ByteBuffer uniformData;
    /**
     * Set only after every buffer and array exists; ensureBuffers skips all work while it is true.
     */
    private boolean initialized = false;

    /**
     * Constant white colour, zero offset and identity matrix fed to the dynamic uniforms in every
     * blur call.
     */
    private static final Vector4f color;
    private static final Vector3f offset;
    private static final Matrix4f identity;

    public DualBlur() {
    }

    /**
     * Packs the pass's input size and radius into the shared staging buffer and copies it into ubo
     * through the encoder; ensureBuffers must have allocated uniformData first.
     */
    private void writeUniform(CommandEncoder encoder, GpuBuffer ubo, int width, int height, float radius, int blurOrder) {
        // clear resets the position so each call writes from byte 0; the four floats fill exactly
        // the 16 bytes allocated.
        uniformData.clear();
        uniformData.putFloat(width);
        uniformData.putFloat(height);
        uniformData.putFloat(radius);
        // The fourth float pads the block to 16 bytes and is always zero.
        uniformData.putFloat(0.0f);
        // flip limits the buffer to the 16 written bytes before it is handed to writeToBuffer.
        uniformData.flip();
        encoder.writeToBuffer(ubo.slice(), uniformData);
    }

    /**
     * Builds the output texture and eight levels for the given source size. Each level halves the
     * previous one, rounding down and never going below 1, and its size is stored per level for
     * the passes to read. Depends on the arrays allocated by ensureBuffers.
     */
    private void ensureTextures(int width, int height, int blurOrder) {
        // Same size as the last build keeps the existing textures. Because the cache starts at
        // zero, the first call always builds unless both arguments are zero.
        if (width == cachedWidth && height == cachedHeight) return;

        // Old textures and views are closed before new ones replace them in the same fields, so a
        // resize does not keep the previous set alive.
        closeTextures(blurOrder & 0xfbc9fcf1 ^ 0x6e820062);

        int currentWidth = width;
        int currentHeight = height;

        // The lambda supplies the texture's label; 13 is passed as the usage flags, with one layer
        // and one mip level.
        outputTexture = RenderSystem.getDevice().createTexture(
            () -> {
                int seed = key + Integer.rotateRight(0xbfe3a2db ^ 0x4359cabf, (0x4359cabf & 0xf) + 5);
                return decrypt((char) ((seed | 0x4359cabf) ^ 0x775ff4fb), -715682354, (short) ((seed | 0x4359cabf) ^ 0x88a05295),
                    (char) ((seed | 0x4359cabf) ^ 0x775feabf), 1238132311, (char) 9831,
                    (byte) ((seed | 0x4359cabf) ^ 0x775fde83));
            },
            13, TextureFormat.RGBA8, width, height, 1, 1
        );
        outputView = RenderSystem.getDevice().createTextureView(outputTexture);

        // Example for a 1920x1080 source: widths run 960, 480, 240, 120, 60, 30, 15, 7 and heights
        // 540, 270, 135, 67, 33, 16, 8, 4, integer division dropping each remainder.
        for (int i = 0; i < 8; i++) {
            // Math.max keeps tiny sources valid: a width of 3 becomes 1 and then stays 1 for the
            // remaining levels.
            currentWidth = Math.max(1, currentWidth / 2);
            currentHeight = Math.max(1, currentHeight / 2);

            downWidths[i] = currentWidth;
            downHeights[i] = currentHeight;

            upWidths[i] = currentWidth;
            upHeights[i] = currentHeight;
            // Copy of i that the label lambdas can capture; it is appended to each label so every
            // level's label differs.
            final int index = i;

            downTextures[i] = RenderSystem.getDevice().createTexture(
                () -> {
                    int mask = -1683757846;
                    int seed = key + Integer.rotateRight(0x2e5c5c5b ^ 0x9ba3e4ea, (0x9ba3e4ea & 0xf) + 5);
                    return decrypt((char) ((seed | mask) ^ 0x9babf587), (seed | mask) ^ 0x1bc8c592,
                        (short) ((seed | mask) ^ 0x64542e69), (char) ((seed | mask) ^ 0x9babc284), 1238132296,
                        (char) ((seed | mask) ^ 0x9bab264b), (byte) -15) + index;
                }, 13,
                TextureFormat.RGBA8, currentWidth, currentHeight, 1, 1
            );
            downViews[i] = RenderSystem.getDevice().createTextureView(downTextures[i]);

            upTextures[i] = RenderSystem.getDevice().createTexture(
                () -> {
                    int seed = key + Integer.rotateRight(0x65d27745 ^ 0x3f625ec1, (0x3f625ec1 & 0xf) + 5);
                    return decrypt((char) ((seed | 0x3f625ec1) ^ 0xbf723d93), 777214841,
                        (short) ((seed | 0x3f625ec1) ^ 0x408d7976), (char) 50907, (seed | 0x3f625ec1) ^ 0xf6beb989,
                        (char) ((seed | 0x3f625ec1) ^ 0xbf72554d), (byte) 60) + index;
                }, 13,
                TextureFormat.RGBA8, currentWidth, currentHeight, 1, 1
            );
            upViews[i] = RenderSystem.getDevice().createTextureView(upTextures[i]);
        }

        // Recorded only after every texture is created, so the early-return check matches what
        // exists.
        cachedWidth = width;
        cachedHeight = height;
    }

    /**
     * Closes each view before its texture and nulls every field, so a second call, or release
     * after a resize, closes nothing twice.
     */
    private void closeTextures(int blurOrder) {
        if (outputView != null) {
            outputView.close();
            outputView = null;
        }
        if (outputTexture != null) {
            outputTexture.close();
            outputTexture = null;
        }

        // The arrays are still null before the first ensureBuffers, as when release runs before
        // any blur.
        if (downViews != null) {
            for (int i = 0; i < 8; i++) {
                if (downViews[i] != null) { downViews[i].close(); downViews[i] = null; }
                if (downTextures[i] != null) { downTextures[i].close(); downTextures[i] = null; }
                if (upViews[i] != null) { upViews[i].close(); upViews[i] = null; }
                if (upTextures[i] != null) { upTextures[i].close(); upTextures[i] = null; }
            }
        }
    }

    /**
     * Frees all GPU objects and the native staging buffer held by this instance. Afterwards the
     * view returned by blur is closed, and the next blur call recreates everything because the
     * flag and size cache are reset.
     */
    public void release(int blurOrder) {
        closeTextures(blurOrder & 0xdc808283 ^ 0x3c4bc253);

        if (passBuffers != null) {
            for (int i = 0; i < passBuffers.length; i++) {
                if (passBuffers[i] != null) { passBuffers[i].close(); }
            }
            passBuffers = null;
        }
        if (vertexBuffer != null) {
            vertexBuffer.close();
            vertexBuffer = null;
        }
        if (uniformData != null) {
            // Memory from MemoryUtil.memAlloc is off-heap and must be released with memFree; the
            // garbage collector does not reclaim it.
            MemoryUtil.memFree(uniformData);
            uniformData = null;
        }
        // Clearing the flag and the zero size cache make the next blur run both ensure steps in
        // full.
        initialized = false;
        cachedWidth = cachedHeight = 0;
    }

    /**
     * Creates the size-independent resources once between release calls: uniform staging memory,
     * the vertex buffer, seventeen pass buffers and the level arrays.
     */
    private void ensureBuffers(int blurOrder) {
        if (initialized) return;

        uniformData = MemoryUtil.memAlloc(16);

        // The vertex buffer's whole content is one zero int; its native source memory is freed
        // right after createBuffer returns.
        ByteBuffer vertexData = MemoryUtil.memAlloc(4);
        vertexData.putInt(0);
        vertexData.flip();
        vertexBuffer = RenderSystem.getDevice().createBuffer(
            () -> {
                int mask = -1487884838;
                int seed = key + Integer.rotateRight(0x69d36e7a ^ 0xa750adda, (0xa750adda & 0xf) + 5);
                return decrypt('\u549e', (seed | mask) ^ 0x18b3d992, (short) 21483, (char) ((seed | mask) ^ 0xbf590b42),
                    (seed | mask) ^ 0xf695c9b3, (char) ((seed | mask) ^ 0xbf599783), (byte) ((seed | mask) ^ 0xbf59af85));
            },
            32, vertexData
        );
        MemoryUtil.memFree(vertexData);

        // Seventeen buffers cover the most a blur uses: up to eight down passes, eight up passes
        // and one final pass, each with its own uniform buffer. For 3 iterations only indices 0 to
        // 6 are used.
        passBuffers = new GpuBuffer[17];
        for (int i = 0; i < 17; i++) {
            final int index = i;
            passBuffers[i] = RenderSystem.getDevice().createBuffer(
                () -> {
                    int seed = key + Integer.rotateRight(0x5888bb42 ^ 0xfb1231a, (0xfb1231a & 0xf) + 5);
                    return decrypt((char) 51598, -424256601, (short) ((seed | 0xfb1231a) ^ 0x3006334e), (char) 4488,
                        (seed | 0xfb1231a) ^ 0x8635d953, (char) ((seed | 0xfb1231a) ^ 0xcff96dc2), (byte) 78) + index;
                },
                GpuBuffer.USAGE_UNIFORM | GpuBuffer.USAGE_COPY_DST, 16L
            );
        }

        // Eight entries match the iteration cap applied in blur.
        downTextures = new GpuTexture[8];
        downViews = new GpuTextureView[8];
        upTextures = new GpuTexture[8];
        upViews = new GpuTextureView[8];
        downWidths = new int[8];
        downHeights = new int[8];
        upWidths = new int[8];
        upHeights = new int[8];

        initialized = true;
    }

    /**
     * Runs the down passes, the matching up passes and a final pass into the output texture, then
     * returns outputView. The returned view belongs to this instance: it stays valid until the
     * source size changes or release is called, and the next call renders into it again. source is
     * only checked for being open; sampling uses sourceView.
     */
    public GpuTextureView blur(GpuTexture source, GpuTextureView sourceView, int sourceWidth, int sourceHeight, int iterations, float radius, boolean needReducing, int blurOrder) {
        // keyMask is combined with blurOrder to form the arguments of the name lookups below, so
        // blurOrder affects which names decrypt returns.
        int keyMask = 303045266;
        // Closed or missing input yields null without touching any GPU state.
        if (source == null || sourceView == null || source.isClosed() || sourceView.isClosed()) return null;

        // ensureBuffers must come before ensureTextures, which writes into the arrays it
        // allocates.
        ensureBuffers(blurOrder & keyMask ^ 0x94f58340);
        ensureTextures(sourceWidth, sourceHeight, blurOrder & keyMask ^ 0xc4fbdbab);

        // Clamps to 1..8 to fit the eight levels and seventeen buffers: 0 becomes 1 and 12 becomes
        // 8.
        int actualIterations = Math.min(Math.max(iterations, 1), 8);

        CommandEncoder encoder = RenderSystem.getDevice().createCommandEncoder();
        // One linear-filtering sampler serves every pass's texture binding.
        class_12137 sampler = RenderSystem.getSamplerCache().method_75294(FilterMode.LINEAR);
        // Built once per call from the current model-view matrix and the constant colour, offset
        // and identity, then shared by all passes.
        GpuBufferSlice dynamicTransforms = RenderSystem.getDynamicUniforms().method_71106(RenderSystem.getModelViewMatrix(), color, offset, identity);

        // Tracks the size and view the next pass reads; starts at the source and moves to each
        // target after its pass.
        int currentInputWidth = sourceWidth;
        int currentInputHeight = sourceHeight;
        GpuTextureView currentInputView = sourceView;

        // Advances once per pass so no two passes in a call share a uniform buffer.
        int bufferIndex = 0;

        // Down pass i reads the current input and writes downViews[i], half the input's size.
        for (int i = 0; i < actualIterations; i++) {
            final int passIndex = i;
            GpuBuffer ubo = passBuffers[bufferIndex++];

            // With needReducing the radius grows linearly with the pass index and scales with the
            // input width relative to the source. Example: radius 4, 4 iterations, source width
            // 1920, pass 2 reading the 480-wide level gives 4*2/3*480/1920, about 0.67; pass 0
            // always gets 0. Without needReducing every pass uses radius unchanged.
            float passRadius = needReducing ? radius * passIndex / Math.max(1.0f, actualIterations - 1.0f) * currentInputWidth / sourceWidth : radius;
            writeUniform(encoder, ubo, currentInputWidth, currentInputHeight, passRadius, blurOrder & keyMask ^ 0x810248c5);

            // The lambda labels the pass with passIndex appended; OptionalInt.empty() asks for no
            // clear colour.
            try (RenderPass renderPass = encoder.createRenderPass(
                () -> {
                    int mask = -32985051;
                    int seed = key + Integer.rotateRight(0x5eb92e5c ^ 0xfe08b025, (0xfe08b025 & 0xf) + 5);
                    return decrypt((char) ((seed | mask) ^ 0xff384c9a), (seed | mask) ^ 0x47946d7e,
                        (short) ((seed | mask) ^ 0xc729af), (char) 26464, (seed | mask) ^ 0xb6f4dd53, '\uc279',
                        (byte) ((seed | mask) ^ 0xc744f1)) + passIndex;
                },
                downViews[passIndex], OptionalInt.empty()
            )) {
                // Binds the down pipeline, the one-int vertex buffer, the input texture with the
                // linear sampler, default uniforms, the shared transforms and this pass's size and
                // radius block, then draws six vertices.
                renderPass.setPipeline(downPipeline);
                renderPass.setVertexBuffer(0, vertexBuffer);
                renderPass.bindTexture(decrypt((char) ((blurOrder | keyMask) ^ 0xbe3ce1ae), -1770199223,
                    (short) ((blurOrder | keyMask) ^ 0xbe3ca427), (char) 5564, (blurOrder | keyMask) ^ 0xf7f0b9df,
                    (char) ((blurOrder | keyMask) ^ 0xbe3c0258), (byte) ((blurOrder | keyMask) ^ 0x41c32079)), currentInputView, sampler);
                RenderSystem.bindDefaultUniforms(renderPass);
                renderPass.setUniform(decrypt((char) 42369, 734709456, (short) ((blurOrder | keyMask) ^ 0xbe3c8ecd),
                    (char) ((blurOrder | keyMask) ^ 0xbe3c22f1), 1238132293, (char) ((blurOrder | keyMask) ^ 0xbe3c8af4),
                    (byte) ((blurOrder | keyMask) ^ 0x41c32053)), dynamicTransforms);
                renderPass.setUniform(decrypt((char) ((blurOrder | keyMask) ^ 0xbe3ced01), (blurOrder | keyMask) ^ 0xbb44154a, (short) -28671,
                    (char) ((blurOrder | keyMask) ^ 0xbe3c74d9), (blurOrder | keyMask) ^ 0xf7f0b9d9, '\u74f4',
                    (byte) ((blurOrder | keyMask) ^ 0x41c32048)), ubo);
                renderPass.draw(0, 6);
            }

            // The level just written becomes the next pass's input.
            currentInputWidth = downWidths[passIndex];
            currentInputHeight = downHeights[passIndex];
            currentInputView = downViews[passIndex];
        }

        // Up passes run from the deepest level back to index 0. The first writes the up level at
        // the deepest index, the same size as its input, and each later one writes the next larger
        // level, so after the loop the input is upViews[0], half the source size.
        for (int i = actualIterations - 1; i >= 0; i--) {
            final int passIndex = i;
            GpuBuffer ubo = passBuffers[bufferIndex++];

            // Same radius formula as the down passes, with currentInputWidth now the width of the
            // level being read.
            float passRadius = needReducing ? radius * passIndex / Math.max(1.0f, actualIterations - 1.0f) * currentInputWidth / sourceWidth : radius;
            writeUniform(encoder, ubo, currentInputWidth, currentInputHeight, passRadius, blurOrder & keyMask ^ 0x810248c5);

            try (RenderPass renderPass = encoder.createRenderPass(
                () -> {
                    int mask = 1596006495;
                    int seed = key + Integer.rotateRight(0xfefba80a ^ 0x5f21205f, (0x5f21205f & 0xf) + 5);
                    return decrypt((char) ((seed | mask) ^ 0x7f6d53d0), -818442887,
                        (short) ((seed | mask) ^ 0x8092fed5), '\u5665', (seed | mask) ^ 0x36a10eb4,
                        (char) ((seed | mask) ^ 0x7f6ddda6), (byte) ((seed | mask) ^ 0x80929723)) + passIndex;
                },
                upViews[passIndex], OptionalInt.empty()
            )) {
                renderPass.setPipeline(upPipeline);
                renderPass.setVertexBuffer(0, vertexBuffer);
                renderPass.bindTexture(decrypt((char) ((blurOrder | keyMask) ^ 0xbe3c3584), 1569019765,
                    (short) ((blurOrder | keyMask) ^ 0xbe3c9a31), '\u16a1', (blurOrder | keyMask) ^ 0xf7f0b9d8, '\u4561',
                    (byte) ((blurOrder | keyMask) ^ 0x41c32061)), currentInputView, sampler);
                RenderSystem.bindDefaultUniforms(renderPass);
                renderPass.setUniform(decrypt((char) 29322, (blurOrder | keyMask) ^ 0xaeabdc42, (short) ((blurOrder | keyMask) ^ 0x41c32782),
                    (char) ((blurOrder | keyMask) ^ 0xbe3c056f), (blurOrder | keyMask) ^ 0xf7f0b9db,
                    (char) ((blurOrder | keyMask) ^ 0xbe3c544a), (byte) 48), dynamicTransforms);
                renderPass.setUniform(decrypt((char) ((blurOrder | keyMask) ^ 0xbe3c719e), (blurOrder | keyMask) ^ 0x727f1f13,
                    (short) ((blurOrder | keyMask) ^ 0x41c34f4d), (char) ((blurOrder | keyMask) ^ 0xbe3c7fbe), 1238132289,
                    (char) ((blurOrder | keyMask) ^ 0xbe3cc13e), (byte) -66), ubo);
                renderPass.draw(0, 6);
            }

            // The up level just written feeds the next larger up pass, or the final pass after
            // index 0.
            currentInputWidth = upWidths[passIndex];
            currentInputHeight = upHeights[passIndex];
            currentInputView = upViews[passIndex];
        }

        // The buffer after the last up pass: index 2 times the iteration count, at most 16.
        GpuBuffer ubo = passBuffers[bufferIndex];
        // With needReducing the final pass gets a zero radius; otherwise it gets the full radius.
        float finalRadius = needReducing ? 0.0f : radius;
        writeUniform(encoder, ubo, currentInputWidth, currentInputHeight, finalRadius, blurOrder & keyMask ^ 0x810248c5);

        // The final pass reuses the up pipeline to scale upViews[0] into the full-size output
        // texture.
        try (RenderPass renderPass = encoder.createRenderPass(
            () -> {
                int seed = key + Integer.rotateRight(0x397927d7 ^ 0xa080885a, (0xa080885a & 0xf) + 5);
                return decrypt((char) ((seed | 0xa080885a) ^ 0xefe36560), -1891079040,
                    (short) ((seed | 0xa080885a) ^ 0xefe3a799), '\u9e3f', (seed | 0xa080885a) ^ 0xa62fac8c,
                    (char) 47313, (byte) ((seed | 0xa080885a) ^ 0xefe3cacc));
            },
            outputView, OptionalInt.empty()
        )) {
            renderPass.setPipeline(upPipeline);
            renderPass.setVertexBuffer(0, vertexBuffer);
            renderPass.bindTexture(decrypt((char) ((blurOrder | keyMask) ^ 0xbe3cd2d8), (blurOrder | keyMask) ^ 0x3c8106a1, (short) -28618,
                '\u666f', (blurOrder | keyMask) ^ 0xf7f0b9d5, (char) ((blurOrder | keyMask) ^ 0xbe3ca97f), (byte) 87), currentInputView, sampler);
            RenderSystem.bindDefaultUniforms(renderPass);
            renderPass.setUniform(decrypt('\ue6cd', (blurOrder | keyMask) ^ 0x5aaba0e4, (short) -27655,
                (char) ((blurOrder | keyMask) ^ 0xbe3c64f0), (blurOrder | keyMask) ^ 0xf7f0b9d4, (char) 52477,
                (byte) ((blurOrder | keyMask) ^ 0xbe3cdf89)), dynamicTransforms);
            renderPass.setUniform(decrypt((char) 29702, (blurOrder | keyMask) ^ 0x83700bf, (short) -16242,
                (char) ((blurOrder | keyMask) ^ 0xbe3c9ac6), (blurOrder | keyMask) ^ 0xf7f0b9d7, '\uef62',
                (byte) ((blurOrder | keyMask) ^ 0x41c32053)), ubo);
            renderPass.draw(0, 6);
        }

        // Closing this view is left to release and to the next resize.
        return outputView;
    }

    /**
     * Same as blur with needReducing false, so every pass, the final one included, uses the full
     * radius; blurOrder is remapped with a fixed mask before being passed on.
     */
    public GpuTextureView blurWithoutScaling(GpuTexture source, GpuTextureView sourceView, int sourceWidth, int sourceHeight, int iterations, float radius, int blurOrder) {
        return blur(source, sourceView, sourceWidth, sourceHeight, iterations, radius, false, blurOrder & 0x5c00e4ce ^ 0xb23cdd93);
    }

    /**
     * stringTable holds the entries decrypt reads by index; stackCache keeps, per index, the stack
     * trace captured on the first lookup.
     */
    private static final String[] stringTable;
    private static final Object[] stackCache;

    static {
        int state = -1; // Controls the initialisation of the string table
        // Per-character XOR mask mixed with key, applied together with the six-entry cycle below.
        int escapeSeed = 0x90c846ff ^ key;
        char[] lengths = "".toCharArray(); // Lengths of the encoded strings
        String data = ""; // Data of the encoded strings
        String[] strings = new String[lengths.length];

        // Runs twice: the first pass decodes every entry into strings and sets state to 0, the
        // second publishes the table, assigns all static fields and breaks out.
        while (true) {
            int stringIndex = 0;
            int charIndex = 0;

            if (state == 0) {
                // The table has to be published before the decrypt calls that follow, since
                // decrypt reads stringTable and stackCache.
                stringTable = strings;
                stackCache = new Object[strings.length];
                // Each identifier is built by class_2960.method_60655 from two decrypt results.
                downLocation = class_2960.method_60655(
                        decrypt((char) 50056, 1011143289, (short) 2764, '\u2524', 1238132308, (char) 42932, (byte) 15),
                        decrypt((char) 49044, -668272972, (short) -5995, '\u64af', 1238132309, (char) 59366, (byte) -93));
                downVertexShader = class_2960.method_60655(
                        decrypt((char) 25394, -589172703, (short) 24543, (char) 49705, 1238132306, '\u2c19', (byte) -101),
                        decrypt('\u454c', -82990488, (short) 4556, (char) 24434, 1238132307, '\u28c8', (byte) -35));
                downFragmentShader = class_2960.method_60655(
                        decrypt('\u74bb', -949510614, (short) 3808, (char) 41962, 1238132304, '\u60d5', (byte) -32),
                        decrypt((char) 17547, -1187088540, (short) -29267, '\ubcb8', 1238132305, '\u69be', (byte) 48));
                upLocation = class_2960.method_60655(
                        decrypt((char) 46033, 201136036, (short) 6761, '\u6dcb', 1238132318, (char) 10376, (byte) 39),
                        decrypt('\u7f71', 2016517537, (short) 30280, '\u2de2', 1238132319, (char) 46378, (byte) -74));
                upVertexShader = class_2960.method_60655(
                        decrypt((char) 48335, 1215008531, (short) 5271, (char) 24529, 1238132316, '\ub4e9', (byte) 114),
                        decrypt('\ub369', -132834600, (short) 13057, (char) 55200, 1238132317, '\u1974', (byte) 69));
                upFragmentShader = class_2960.method_60655(
                        decrypt((char) 16753, 128153809, (short) 10318, '\u5d03', 1238132314, (char) 15670, (byte) -37),
                        decrypt((char) 50212, 674497017, (short) 15108, '\uad47', 1238132315, (char) 9829, (byte) -8));
                // Downscaling pipeline
                downPipeline = class_10799.method_67887(
                        RenderPipeline.builder(class_10799.field_60125)
                                .withLocation(downLocation)
                                .withVertexShader(downVertexShader)
                                .withFragmentShader(downFragmentShader)
                                .withVertexFormat(class_290.field_60033,
                                        VertexFormat.class_5596.field_27379)
                                .withUniform(
                                        decrypt((char) 38788, -1161132379, (short) -22188, (char) 61302, 1238132312, '\u0ea0', (byte) 94),
                                        class_10789.field_60031)
                                .withSampler(decrypt((char) 17807, -936445460, (short) -22930, '\ua01c', 1238132313, (char) 45386, (byte) 121))
                                .withBlend(BlendFunction.TRANSLUCENT).withDepthTestFunction(DepthTestFunction.NO_DEPTH_TEST)
                                .withDepthWrite(false).withCull(false)
                                .build()
                );
                // Upscaling pipeline
                upPipeline = class_10799.method_67887(
                        RenderPipeline.builder(class_10799.field_60125)
                                .withLocation(upLocation)
                                .withVertexShader(upVertexShader)
                                .withFragmentShader(upFragmentShader)
                                .withVertexFormat(class_290.field_60033,
                                        VertexFormat.class_5596.field_27379)
                                .withUniform(
                                        decrypt((char) 24966, -344485723, (short) 20464, (char) 53116, 1238132294, (char) 35253, (byte) -62),
                                        class_10789.field_60031)
                                .withSampler(
                                        decrypt((char) 46204, 65355655, (short) -9829, (char) 61727, 1238132295, (char) 57622, (byte) -93))
                                .withBlend(BlendFunction.TRANSLUCENT).withDepthTestFunction(DepthTestFunction.NO_DEPTH_TEST)
                                .withDepthWrite(false).withCull(false)
                                .build()
                );
                // Constants shared by every blur call's dynamic uniforms.
                color = new Vector4f(1.0f, 1.0f, 1.0f, 1.0f);
                offset = new Vector3f(0.0f, 0.0f, 0.0f);
                identity = new Matrix4f();
                break;
            }

            do {
                char length = lengths[stringIndex]; // Length of the next string
                // Each entry takes the next length characters of data, read in order by advancing
                // charIndex.
                char[] chars = data.substring(charIndex, charIndex + length).toCharArray();
                int i = 0;

                do {
                    short keyC;
                    // The XOR key cycles every six characters and is combined with escapeSeed, so
                    // the result depends on key.
                    switch(i % 6) {
                        case 1 : keyC = 118;break;
                        case 2 : keyC = 244;break;
                        case 3 : keyC = 166;break;
                        case 4 : keyC = 37;break;
                        case 5 : keyC = 250;break;
                        default: keyC = 209;
                    }

                    chars[i] = (char) (chars[i] ^ keyC ^ escapeSeed);
                } while (++i < chars.length);
                // Interned so equal entries share one String instance.
                strings[stringIndex] = new String(chars).intern();
                charIndex += length;
            } while (++stringIndex < lengths.length);

            state = 0;
        }
    }

    /**
     * Returns a decoded name from stringTable. indexKey picks the entry, and the other arguments
     * and the calling method each feed an XOR pass, so all of them must match what the entry was
     * encoded for. A chained pass that depends on character order runs first.
     */
    private static String decrypt(
            char keyA,
            int keyB,
            short keyC,
            char keyD,
            int indexKey,
            char keyF,
            byte keyG
    ) {
        // XOR with a fixed constant maps indexKey to the table index; an index outside the table
        // throws ArrayIndexOutOfBoundsException.
        int index = indexKey ^ 0x49cc6656;

        String data = stringTable[index];
        char[] chars = data.toCharArray();

        // Running key derived from the string index
        int runningKey = 0x75e94519 ^ index * -793612019;

        // Each step rotates the running key, XORs the character, rotates it right within 16 bits
        // and subtracts the key's low bits. The next key is built from this character's value
        // before the change, so characters must be processed front to back.
        for (int i = 0; i < chars.length; i++) {
            int rotated = Integer.rotateLeft(runningKey + i * 80556301 + 167954368, 9);
            char original = chars[i];
            // The shift lies in 1..16, so the complementary left shift by 16 - shift stays within
            // 0..15.
            int shift = (rotated >>> 27 & 0xF) + 1;
            int result = original ^ (rotated >>> 11 & 0xFFFF);
            chars[i] = (char) (((result >>> shift | result << 16 - shift) & 0xFFFF) - (rotated & 0xFFFF) & 0xFFFF);
            runningKey = rotated ^ original * -694655425;
        }
        // The stack trace is captured once per index and reused, so callerKey for an entry is
        // fixed by the method that first asked for it.
        StackTraceElement[] st = (StackTraceElement[]) stackCache[index];
        if (st == null) {
            st = new Throwable().getStackTrace();
            stackCache[index] = st;
        }
        // The key depends on the calling class and method
        StackTraceElement caller = st[1];
        // The arithmetic shift brings the upper 16 bits of the combined hash down, since the later
        // cast to char keeps only the low 16.
        int callerKey = (caller.getClassName().hashCode() ^ caller.getMethodName().hashCode()) >> 0x10 ^ 0xd7f1;

        for (int i = 0; i < chars.length; i++) {
            int k;
            // Each following pass XORs every character with its position, constants, an entry from
            // a table cycling by the modulus, and key arguments. These values never depend on the
            // characters, so the order of these XOR passes among themselves does not change the
            // result.
            switch(i % 18) {
                case 1 : k = 6;break;
                case 2 : k = 31;break;
                case 3 : k = 168;break;
                case 4 : k = 8;break;
                case 5 : k = 67;break;
                case 6 : k = 147;break;
                case 7 : k = 59;break;
                case 8 : k = 101;break;
                case 9 : k = 178;break;
                case 10 : k = 76;break;
                case 11 : k = 34;break;
                case 12 : k = 57;break;
                case 13 : k = 152;break;
                case 14 : k = 61;break;
                case 15 : k = 121;break;
                case 16 : k = 217;break;
                case 17 : k = 127;break;
                default : k = 202;
            }
            chars[i] = (char) (chars[i] ^ i ^ k ^ 0x2935 ^ keyF);
        }

        for (int i = 0; i < chars.length; i++) {
            int k;
            switch(i % 15) {
                case 1 : k = 92;break;
                case 2 : k = 144;break;
                case 3 : k = 69;break;
                case 4 : k = 251;break;
                case 5 : k = 117;break;
                case 6 : k = 146;break;
                case 7 : k = 200;break;
                case 8 : k = 49;break;
                case 9 : k = 102;break;
                case 10 : k = 122;break;
                case 11 : k = 65;break;
                case 12 : k = 137;break;
                case 13 : k = 9;break;
                case 14 : k = 22;break;
                default : k = 68;
            }
            chars[i] = (char) (chars[i] ^ 0x12fe ^ i ^ k ^ keyA);
        }

        int position = 0;
        do {
            int k;
            switch(position % 19) {
                case 1 : k = 77;break;
                case 2 : k = 182;break;
                case 3 : k = 59;break;
                case 4 : k = 29;break;
                case 5 : k = 243;break;
                case 6 : k = 144;break;
                case 7 : k = 3;break;
                case 8 : k = 52;break;
                case 9 : k = 99;break;
                case 10 : k = 227;break;
                case 11 : k = 163;break;
                case 12 : k = 58;break;
                case 13 : k = 106;break;
                case 14 : k = 82;break;
                case 15 : k = 162;break;
                case 16 : k = 196;break;
                case 17 : k = 147;break;
                case 18 : k = 232;break;
                default : k = 254;
            }
            // The only pass using callerKey and indexKey, so the same entry yields different text
            // for different callers.
            chars[position] = (char) (chars[position] ^ 0xeafe ^ position ^ k ^ callerKey ^ indexKey ^ keyG);
        } while (++position < chars.length);

        for (int i = 0; i < chars.length; i++) {
            int k;
            switch(i % 4) {
                case 1 : k = 214;break;
                case 2 : k = 178;break;
                case 3 : k = 240;break;
                default : k = 93;
            }
            chars[i] = (char) (chars[i] ^ i ^ 0xa46a ^ k ^ keyD);
        }

        for (int i = 0; i < chars.length; i++) {
            int k;
            switch(i % 7) {
                case 1 : k = 160;break;
                case 2 : k = 247;break;
                case 3 : k = 169;break;
                case 4 : k = 129;break;
                case 5 : k = 250;break;
                case 6 : k = 241;break;
                default : k = 182;
            }
            chars[i] = (char) (chars[i] ^ 0x9068 ^ k ^ i ^ keyB ^ keyC);
        }
        // Interned so equal results share one String instance.
        return (new String(chars)).intern();
    }



}
