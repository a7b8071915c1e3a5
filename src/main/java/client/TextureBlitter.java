/*
 * Runs full-target GPU passes with three fixed pipelines that sample two, four or three textures
 * through one linear-filter sampler and read one extra uniform block. writeUniforms packs sixteen
 * floats into a native staging buffer and uploads them into a shared uniform buffer. On first use
 * it also creates a small vertex buffer, which every blit method binds, so it must run before any
 * blit. Each blit opens a render pass on its target, binds its pipeline, textures and two uniform
 * blocks, and draws six vertices. releaseBuffers frees the GPU and native memory and re-arms the
 * lazy setup, while resource, shader and binding names come from decryptString reading a table
 * filled in the static initializer.
 */
package client;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.DepthTestFunction;
import com.mojang.blaze3d.platform.DestFactor;
import com.mojang.blaze3d.platform.SourceFactor;
import com.mojang.blaze3d.systems.CommandEncoder;
import com.mojang.blaze3d.systems.GpuDevice;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuTextureView;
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

/**
 * Fabric loads this class only in the client environment.
 */
@Environment(EnvType.CLIENT)
public class TextureBlitter {
    /**
     * Derived from this class and a constant; the static initializer and the name-supplier lambdas
     * mix it into their decode keys.
     */
    public static final int classKey = KeyProvider.derive(MethodHandles.lookup().lookupClass(), -601224254);

    /**
     * One encoded entry per slot; decryptString turns a slot argument into an index here by XOR
     * with a constant.
     */
    private static final String[] stringTable;
    /**
     * Parallel to stringTable and sized to its capacity; decryptString stores the first stack
     * trace captured for each index here and reuses it on later calls.
     */
    private static final Object[] stackTraceCache;

    // Unpacks the encoded string table
    static {
        // Applied to every character after the per-position rotation; casting to char keeps only
        // the low 16 bits of this key.
        int key = 0x5bf914d8 ^ classKey;
        // Fixed capacity of 50 entries; a fifty-first chunk would throw
        // ArrayIndexOutOfBoundsException at table[count].
        String[] table = new String[50];
        int count = 0;
        String packed = "";
        int length = packed.length();
        int offset = 0;
        // The packed form is a run of chunks, each being one character holding the chunk length
        // followed by that many encoded characters.
        while (true) {
            char chunkLength = packed.charAt(offset);
            int pos = 0;
            int start = offset + 1;
            char[] chars = packed.substring(start, start + chunkLength).toCharArray();
            do {
                char ch = chars[pos];
                int mask;
                // Masks cycle every seven positions, and position 0 of each cycle takes the
                // default branch.
                switch (pos % 7) {
                    case 1:
                        mask = 232;
                        break;
                    case 2:
                        mask = 43;
                        break;
                    case 3:
                        mask = 182;
                        break;
                    case 4:
                        mask = 38;
                        break;
                    case 5:
                        mask = 199;
                        break;
                    case 6:
                        mask = 207;
                        break;
                    default:
                        mask = 228;
                        break;
                }
                // The mask is removed first, then the 16-bit value is rotated: right by 5 at even
                // positions and left by 5 at odd ones. For example, 0x0020 at an even position
                // becomes 0x0001 before the key XOR, and 0x0001 at an odd position becomes 0x0020.
                int value = (char) mask ^ ch;
                if (pos % 2 == 0) {
                    chars[pos] = (char) ((value >>> 5 | value << 11) & 0xffff ^ key);
                } else {
                    chars[pos] = (char) ((value << 5 | value >>> 11) & 0xffff ^ key);
                }
            } while (++pos < chars.length);
            table[count] = new String(chars);
            count++;
            // Skips the length character and the chunk body; the loop stops once the offset
            // reaches or passes the end of the packed string.
            offset = offset + chunkLength + 1;
            if (offset >= length) {
                break;
            }
        }
        stringTable = table;
        // Sized to the table's capacity rather than to count, so every index decryptString can
        // reach has a cache cell.
        stackTraceCache = new Object[table.length];
    }

    /**
     * Two samplers and one extra uniform block; the source-only blend replaces the target pixels,
     * and with no depth test, depth write or culling the quad's winding and depth have no effect.
     */
    private static final RenderPipeline twoTexturePipeline = class_10799.method_67887(RenderPipeline.builder(class_10799.field_60125)
        .withLocation(class_2960.method_60655(decryptString((char) 36146, -1115734545, (char) 1108, -1854093355),
                                              decryptString((char) 50103, 784655316, '\u4cea', -1854093358)))
        .withVertexShader(class_2960.method_60655(decryptString('\u8b42', 1502237052, '\u12d0', -1854093357),
                                                  decryptString('\u31fc', -687770663, '\u2abe', -1854093360)))
        .withFragmentShader(class_2960.method_60655(decryptString('\ufe21', -1480633598, '\ub942', -1854093359),
                                                    decryptString((char) 47522, -1989948866, (char) 21575, -1854093346)))
        .withVertexFormat(class_290.field_60033, VertexFormat.class_5596.field_27379)
        .withUniform(decryptString('\u38d7', -1484819675, (char) 47710, -1854093345), class_10789.field_60031)
        .withSampler(decryptString('\uae47', 1629071691, '\u5faa', -1854093348))
        .withSampler(decryptString('\u3166', -524173803, '\u5d10', -1854093347))
        .withBlend(
            new BlendFunction(
                SourceFactor.ONE, DestFactor.ZERO,   // color: source * 1 + dest * 0
                SourceFactor.ONE, DestFactor.ZERO    // alpha: source * 1 + dest * 0
            ))
        .withDepthTestFunction(DepthTestFunction.NO_DEPTH_TEST)
        .withDepthWrite(false)
        .withCull(false)
        .build());

    /**
     * Same state as the two-texture pipeline but with four samplers; blitFiveTextures binds its
     * four inputs to them in order.
     */
    private static final RenderPipeline fiveTexturePipeline = class_10799.method_67887(RenderPipeline.builder(class_10799.field_60125)
        .withLocation(class_2960.method_60655(decryptString('\u2936', 2018364078, (char) 2984, -1854093350),
                                              decryptString((char) 20622, 518396363, '\u95be', -1854093349)))
        .withVertexShader(class_2960.method_60655(decryptString('\uff3c', -1397606569, (char) 64149, -1854093352),
                                                  decryptString('\u1dc8', 1207598437, (char) 11828, -1854093351)))
        .withFragmentShader(class_2960.method_60655(decryptString('\u7395', -1932245092, (char) 10776, -1854093338),
                                                    decryptString((char) 22841, -1010351971, (char) 18468, -1854093337)))
        .withVertexFormat(class_290.field_60033, VertexFormat.class_5596.field_27379)
        .withUniform(decryptString('\u0754', -1046359787, '\uf3f8', -1854093340), class_10789.field_60031)
        .withSampler(decryptString('\ua521', -631559539, (char) 57177, -1854093339))
        .withSampler(decryptString((char) 45990, -1981506376, '\ua0de', -1854093342))
        .withSampler(decryptString((char) 42936, 415198531, (char) 2628, -1854093341))
        .withSampler(decryptString('\u3abc', -971232497, '\ud0b2', -1854093344))
        .withBlend(
            new BlendFunction(
                SourceFactor.ONE, DestFactor.ZERO,   // color: source * 1 + dest * 0 = REPLACE
                SourceFactor.ONE, DestFactor.ZERO    // alpha: source * 1 + dest * 0 = REPLACE
            ))
        .withDepthTestFunction(DepthTestFunction.NO_DEPTH_TEST)
        .withDepthWrite(false)
        .withCull(false)
        .build());

    /**
     * Three samplers; color is added to the target (ONE, ONE), while the alpha factors ZERO and
     * ONE leave the target's alpha unchanged.
     */
    private static final RenderPipeline threeTexturePipeline = class_10799.method_67887(RenderPipeline.builder(class_10799.field_60125)
        .withLocation(class_2960.method_60655(decryptString('\u0d54', 1917390799, (char) 29319, -1854093343),
                                              decryptString('\u7acb', 1984650665, (char) 29100, -1854093330)))
        .withVertexShader(class_2960.method_60655(decryptString((char) 21207, -1008076083, (char) 52497, -1854093329),
                                                  decryptString((char) 34739, -408771561, (char) 21855, -1854093332)))
        .withFragmentShader(class_2960.method_60655(decryptString('\u674b', -1079706718, '\u2ea5', -1854093331),
                                                    decryptString((char) 22032, -1750329337, (char) 38609, -1854093334)))
        .withVertexFormat(class_290.field_60033, VertexFormat.class_5596.field_27379)
        .withUniform(decryptString('\uad4c', 1349136604, '\uf806', -1854093333), class_10789.field_60031)
        .withSampler(decryptString('\ua163', -1972938904, '\u89f1', -1854093336))
        .withSampler(decryptString((char) 46633, 63733372, '\uf07f', -1854093335))
        .withSampler(decryptString('\ud93a', 1487549591, '\u1d05', -1854093322))
        .withBlend(new BlendFunction(
            SourceFactor.ONE, DestFactor.ONE, SourceFactor.ZERO, DestFactor.ONE))
        .withDepthTestFunction(DepthTestFunction.NO_DEPTH_TEST)
        .withDepthWrite(false)
        .withCull(false)
        .build());

    /**
     * Created on the first writeUniforms call and replaced only when its size is below the data
     * size, closing the old one first.
     */
    private GpuBuffer uniformBuffer;
    /**
     * Four-byte buffer made once in initBuffers and bound at slot 0 by every blit.
     */
    private GpuBuffer vertexBuffer;
    /**
     * 64-byte native staging area holding exactly sixteen floats; it is outside the Java heap and
     * is freed only by releaseBuffers.
     */
    private ByteBuffer uniformData;
    /**
     * Guards initBuffers so buffers are allocated once per init-and-release cycle.
     */
    private boolean buffersInitialized = false;

    /**
     * Shared constants passed to the dynamic-transform call on every blit; mutating them would
     * change all later passes.
     */
    private static final Vector4f oneVector = new Vector4f(1.0f, 1.0f, 1.0f, 1.0f);
    private static final Vector3f zeroVector = new Vector3f(0.0f, 0.0f, 0.0f);
    private static final Matrix4f identityMatrix = new Matrix4f();

    /**
     * Packs sixteen floats in a fixed order, so each argument's byte offset (height at 0, width at
     * 4, time at 8, and so on) is part of the layout the pipelines read.
     */
    public void writeUniforms(int screenHeight,
                              int screenWidth,
                              boolean attackMode,
                              float atkF,
                              float suspF,
                              float supTFFv,
                              float chanceGate,
                              float suspTHCv,
                              float trackPos,
                              float supTGAv,
                              float focusTrack,
                              int highlightColorV,
                              float recordPosition,
                              int flags) {

        // initBuffers must run first, because uniformData is null until it does.
        initBuffers(flags & 0xbb0f788e ^ 0x260fc661);

        // Resets position to 0 and limit to 64, so each call overwrites the previous frame's
        // values instead of appending.
        uniformData.clear();

        // Seconds that wrap every 100 s. For example, 1234567 ms becomes 34567 after the modulo
        // and 34.567 after the division, always within 0.0 to 99.999.
        float time = ((float)(System.currentTimeMillis() % 100000)) / 1000.0f;

        uniformData.putFloat(screenHeight);
        uniformData.putFloat(screenWidth);
        uniformData.putFloat(time);
        // A boolean becomes 1.0 or 0.0 so it fits the all-float layout.
        uniformData.putFloat(attackMode ? 1.0f : 0.0f);
        uniformData.putFloat(atkF);
        uniformData.putFloat(suspF);
        uniformData.putFloat(supTFFv);
        uniformData.putFloat(chanceGate);
        uniformData.putFloat(suspTHCv);
        uniformData.putFloat(trackPos);
        uniformData.putFloat(supTGAv);
        uniformData.putFloat(focusTrack);
        // Reads the color as 0xRRGGBB and normalizes each channel, ignoring the top byte. For
        // example, 0xFF8000 gives 1.0, 128/255 ≈ 0.502 and 0.0.
        uniformData.putFloat(((highlightColorV >> 16) & 0xFF) / 255.0f);
        uniformData.putFloat(((highlightColorV >> 8) & 0xFF) / 255.0f);
        uniformData.putFloat((highlightColorV & 0xFF) / 255.0f);
        // The sixteenth float fills the 64-byte buffer exactly; any further put would throw
        // BufferOverflowException.
        uniformData.putFloat(recordPosition);

        // Sets the limit to the bytes written and the position to 0, so remaining() and the upload
        // cover just this data.
        uniformData.flip();

        int dataSize = uniformData.remaining();
        // dataSize is always 64 here, so the buffer is made on the first call and kept after that.
        if (uniformBuffer == null || uniformBuffer.size() < dataSize) {
            if (uniformBuffer != null) {
                uniformBuffer.close();
            }
            // USAGE_COPY_DST lets writeToBuffer upload into it, and USAGE_UNIFORM lets the blits
            // bind it as a uniform block.
            uniformBuffer = RenderSystem.getDevice().createBuffer(
                () -> {
                    int key = classKey + Integer.rotateRight(0x1674d22e ^ 0x8b8168e6, (0x8b8168e6 & 0xf) + 5);
                    return decryptString((char) ((key | 0x8b8168e6) ^ 0xbf8d37da), (key | 0x8b8168e6) ^ 0xd5d860ec,
                            (char) 46239, (key | 0x8b8168e6) ^ 0x2ef1be24);
                },
                GpuBuffer.USAGE_UNIFORM | GpuBuffer.USAGE_COPY_DST,
                dataSize
            );
        }

        GpuDevice device = RenderSystem.getDevice();
        CommandEncoder encoder = device.createCommandEncoder();
        // Uploads the whole slice through a fresh command encoder on every call.
        encoder.writeToBuffer(uniformBuffer.slice(), uniformData);
    }

    /**
     * The flags argument is not read.
     */
    private void initBuffers(int flags) {
        if (buffersInitialized) return;

        // Sixteen floats; it must be released with MemoryUtil.memFree, which releaseBuffers does.
        uniformData = MemoryUtil.memAlloc(64);

        // Four zero bytes used as the vertex buffer's initial contents.
        ByteBuffer temp = MemoryUtil.memAlloc(4);
        temp.putInt(0);  // Dummy vertex data
        temp.flip();
        vertexBuffer = RenderSystem.getDevice().createBuffer(() -> {
            int key = classKey + Integer.rotateRight(0xfa9bbfb5 ^ 0xd58c9a5b, (0xd58c9a5b & 0xf) + 5);
            return decryptString((char) ((key | 0xd58c9a5b) ^ 0xd5efdd46), (key | 0xd58c9a5b) ^ 0x397aac53, '\u2b9d',
                    (key | 0xd58c9a5b) ^ 0x44935c31);
        }, 32, temp);
        // temp is only needed for the creation call and is freed right after it.
        MemoryUtil.memFree(temp);

        // Set only after both allocations, so a failure before this point leaves the flag false.
        buffersInitialized = true;
    }

    /**
     * Binds selector, color1 and color2 in that order to the three samplers, then adds the pass
     * result onto the target.
     */
    public void blitThreeTextures(GpuTextureView target, GpuTextureView selector, GpuTextureView color1, GpuTextureView color2, int flags) {
        // threeTexturePipeline blends additively, so the three inputs are summed onto the target
        int flagMask = -800426955;

        // One linear-filter sampler from the cache is shared by every texture binding in the pass.
        class_12137 sampler = RenderSystem.getSamplerCache().method_75294(FilterMode.LINEAR);

        GpuDevice device = RenderSystem.getDevice();
        CommandEncoder encoder = device.createCommandEncoder();

        // Built from the current model-view matrix together with the fixed color, offset and
        // matrix constants, and bound below as one of the two uniform blocks.
        GpuBufferSlice dynamicTransforms = RenderSystem.getDynamicUniforms().method_71106(RenderSystem.getModelViewMatrix(),
                                                                                                  oneVector,
                                                                                                  zeroVector,
                                                                                                  identityMatrix);

        // An empty clear value leaves the target contents in place, which the additive blend needs
        // in order to add onto them.
        try (RenderPass renderPass = encoder.createRenderPass(() -> {
            int key = classKey + Integer.rotateRight(0x22924497 ^ 0x920d988c, (0x920d988c & 0xf) + 5);
            return decryptString((char) 42074, (key | 0x920d988c) ^ 0x97a4d5c1, (char) ((key | 0x920d988c) ^ 0xda0f9d61),
                    (key | 0x920d988c) ^ 0x4b737c68);
        }, target, OptionalInt.empty())) {
            renderPass.setPipeline(threeTexturePipeline);
            renderPass.setVertexBuffer(0, vertexBuffer);
            renderPass.bindTexture(decryptString('\u2c5f', -1711498974, (char) ((flags | flagMask) ^ 0xf27f7eeb), -1854093368),
                    selector, sampler);
            renderPass.bindTexture(decryptString((char) ((flags | flagMask) ^ 0xf27fd5f6), -593274643,
                    (char) ((flags | flagMask) ^ 0xf27fa7cd), -1854093367), color1, sampler);
            renderPass.bindTexture(decryptString('\ua046', (flags | flagMask) ^ 0xc6eee948, (char) ((flags | flagMask) ^ 0xf27f65cc),
                    (flags | flagMask) ^ 0x6303b82b), color2, sampler);
            // Default uniforms are bound before the named blocks; the named dynamic-transform and
            // shared uniform blocks are then set in that order.
            RenderSystem.bindDefaultUniforms(renderPass);
            renderPass.setUniform(decryptString((char) 64976, (flags | flagMask) ^ 0xe84c68d, (char) 5717,
                    (flags | flagMask) ^ 0x6303b82a), dynamicTransforms);
            renderPass.setUniform(decryptString('\u69ae', (flags | flagMask) ^ 0xe2e5646, (char) ((flags | flagMask) ^ 0xf27f26ee),
                    -1854093356), uniformBuffer);
            // Six vertices from index 0; the try-with-resources block closes the pass even if a
            // binding throws.
            renderPass.draw(0, 6);
        }
    }

    /**
     * Binds old, prev, selector and color in that order to the four samplers of the replace-blend
     * pipeline.
     */
    public void blitFiveTextures(GpuTextureView target, GpuTextureView old, GpuTextureView prev, GpuTextureView selector, GpuTextureView color, int flags) {
        // As in the other blits, the decoded names depend on flags through (flags | flagMask).
        int flagMask = -1025563965;

        class_12137 sampler = RenderSystem.getSamplerCache().method_75294(FilterMode.LINEAR);

        GpuDevice device = RenderSystem.getDevice();
        CommandEncoder encoder = device.createCommandEncoder();

        GpuBufferSlice dynamicTransforms = RenderSystem.getDynamicUniforms().method_71106(RenderSystem.getModelViewMatrix(),
                                                                                                  oneVector,
                                                                                                  zeroVector,
                                                                                                  identityMatrix);

        // OptionalInt.of(0) clears the target to zero before drawing, and the replace blend then
        // overwrites every covered pixel.
        try (RenderPass renderPass = encoder.createRenderPass(() -> {
            int key = classKey + Integer.rotateRight(0x6395dc9b ^ 0xb47b75e5, (0xb47b75e5 & 0xf) + 5);
            return decryptString((char) 5010, -1318384812, (char) ((key | 0xb47b75e5) ^ 0xbfffbf88),
                    (key | 0xb47b75e5) ^ 0x2e83b839);
        }, target, OptionalInt.of(0))) {
            renderPass.setPipeline(fiveTexturePipeline);
            renderPass.setVertexBuffer(0, vertexBuffer);
            renderPass.bindTexture(decryptString('\u9a59', (flags | flagMask) ^ 0x552a0d19, '\u373a', (flags | flagMask) ^ 0x6283e907),
                    old, sampler);
            renderPass.bindTexture(decryptString((char) ((flags | flagMask) ^ 0xf3ff0b45), -1646196029, '\u0274',
                    (flags | flagMask) ^ 0x6283e906), prev, sampler);
            renderPass.bindTexture(decryptString((char) ((flags | flagMask) ^ 0xf3ffc905), -1827264581,
                    (char) ((flags | flagMask) ^ 0xf3ff1e24), (flags | flagMask) ^ 0x6283e901), selector, sampler);
            renderPass.bindTexture(decryptString('\u8c79', (flags | flagMask) ^ 0xcfe8a3f3, (char) ((flags | flagMask) ^ 0xf3ff7eb4),
                    -1854093373), color, sampler);
            RenderSystem.bindDefaultUniforms(renderPass);
            renderPass.setUniform(decryptString((char) ((flags | flagMask) ^ 0xf3ff49dc), (flags | flagMask) ^ 0xc82c2ff7,
                    (char) 26659, -1854093376), dynamicTransforms);
            renderPass.setUniform(decryptString('\ub34d', (flags | flagMask) ^ 0xec4a60b0, (char) 51780,
                    (flags | flagMask) ^ 0x6283e902), uniformBuffer);
            renderPass.draw(0, 6);
        }
    }

    /**
     * Binds color0 and color1 to the two samplers, on a target cleared to zero when the pass
     * opens.
     */
    public void blitTwoTextures(GpuTextureView target, GpuTextureView color0, GpuTextureView color1, int flags) {
        int flagMask = 815505157;

        class_12137 sampler = RenderSystem.getSamplerCache().method_75294(FilterMode.LINEAR);

        GpuDevice device = RenderSystem.getDevice();
        CommandEncoder encoder = device.createCommandEncoder();

        GpuBufferSlice dynamicTransforms = RenderSystem.getDynamicUniforms().method_71106(RenderSystem.getModelViewMatrix(),
                                                                                                  oneVector,
                                                                                                  zeroVector,
                                                                                                  identityMatrix);

        // Cleared to zero, like the five-texture pass.
        try (RenderPass renderPass = encoder.createRenderPass(() -> {
            int key = classKey + Integer.rotateRight(0x58c87fda ^ 0x7986328d, (0x7986328d & 0xf) + 5);
            return decryptString((char) ((key | 0x7986328d) ^ 0xffcf4e3d), 1310487311, (char) ((key | 0x7986328d) ^ 0xffcf3746),
                    (key | 0x7986328d) ^ 0x6eb3fc58);
        }, target, OptionalInt.of(0))) {
            renderPass.setPipeline(twoTexturePipeline);
            renderPass.setVertexBuffer(0, vertexBuffer);
            renderPass.bindTexture(decryptString('\uce52', (flags | flagMask) ^ 0xeaaac25, '\ub3b3', (flags | flagMask) ^ 0xe1837813),
                    color0, sampler);
            renderPass.bindTexture(decryptString('\ub3af', 240064877, (char) ((flags | flagMask) ^ 0x70ff9a97),
                    (flags | flagMask) ^ 0xe1837812), color1, sampler);
            RenderSystem.bindDefaultUniforms(renderPass);
            renderPass.setUniform(decryptString('\uab18', -357009764, (char) ((flags | flagMask) ^ 0x70ff40e1), -1854093364),
                    dynamicTransforms);
            renderPass.setUniform(decryptString((char) ((flags | flagMask) ^ 0x70ffbb9c), 996063636, (char) 54793,
                    (flags | flagMask) ^ 0xe1837810), uniformBuffer);
            renderPass.draw(0, 6);
        }
    }

    /**
     * Each field is nulled after release, so repeat calls do nothing more and native memory is not
     * freed twice. A blit called after this and before the next writeUniforms binds a null vertex
     * buffer.
     */
    public void releaseBuffers(int flags) {
        if (uniformBuffer != null) {
            uniformBuffer.close();
            uniformBuffer = null;
        }
        if (vertexBuffer != null) {
            vertexBuffer.close();
            vertexBuffer = null;
        }
        if (uniformData != null) {
            MemoryUtil.memFree(uniformData);
            uniformData = null;
        }
        // Lets the next writeUniforms call allocate fresh buffers; the uniform buffer is already
        // null, so it is recreated there as well.
        buffersInitialized = false;
    }

    // Decodes one entry of the string table; the result also depends on the calling class and method
    private static String decryptString(char keyA, int keyB, char keyC, int slot) {
        // The slot argument selects the table entry; an index outside 0 to 49 throws
        // ArrayIndexOutOfBoundsException.
        int index = slot ^ 0x917cc7c6;
        char[] chars = stringTable[index].toCharArray();
        // The state is seeded from the index and then updated from each original encoded
        // character, so every character's key depends on all earlier ones.
        int state = 0x5010b4fc ^ index * -278974427;
        for (int pos = 0; pos < chars.length; pos++) {
            int rotated = Integer.rotateLeft(state + pos * 215225217 + 808154788, 9);
            char original = chars[pos];
            // The shift is 1 to 16; at 16 the rotation leaves the value unchanged, because value
            // >>> 16 is 0 and value << 0 is the value itself.
            int shift = (rotated >>> 27 & 0xf) + 1;
            int value = original ^ rotated >>> 11 & 0xffff;
            chars[pos] = (char) (((value >>> shift | value << 16 - shift) & 0xffff) - (rotated & 0xffff) & 0xffff);
            state = rotated ^ original * 1784887077;
        }
        // Cached per index, so the caller identity for an index comes from its first call, and
        // later calls from other methods reuse that trace.
        StackTraceElement[] cached = (StackTraceElement[]) stackTraceCache[index];
        StackTraceElement[] trace;
        if (cached != null) {
            trace = cached;
        } else {
            trace = new Throwable().getStackTrace();
            stackTraceCache[index] = trace;
        }
        // trace[0] is decryptString itself, because the Throwable is created here, so trace[1] is
        // the calling method; for the name suppliers it is the lambda body's method.
        StackTraceElement caller = trace[1];
        // Hashes of the caller's class and method names, arithmetic-shifted by 16; only the low 16
        // bits survive the char cast below.
        int callerKey = (caller.getClassName().hashCode() ^ caller.getMethodName().hashCode()) >> 16 ^ 0x80d9;
        int pos = 0;
        do {
            char ch = chars[pos];
            int mask;
            // Masks cycle every ten positions, and position 0 of each cycle takes the default
            // branch.
            switch (pos % 10) {
                case 1:
                    mask = 203;
                    break;
                case 2:
                    mask = 171;
                    break;
                case 3:
                    mask = 203;
                    break;
                case 4:
                    mask = 135;
                    break;
                case 5:
                    mask = 69;
                    break;
                case 6:
                    mask = 212;
                    break;
                case 7:
                    mask = 91;
                    break;
                case 8:
                    mask = 164;
                    break;
                case 9:
                    mask = 198;
                    break;
                default:
                    mask = 210;
                    break;
            }
            chars[pos] = (char) (ch ^ mask ^ callerKey);
        } while (++pos < chars.length);
        for (int charIndex = 0; charIndex < chars.length; charIndex++) {
            // Removes a constant and the position, then a sixteen-position mask and all four
            // arguments; since the result is cast to char, only the low 16 bits of keyB and slot
            // count.
            int value = chars[charIndex] ^ 0xeb09 ^ charIndex;
            int mask;
            switch (charIndex % 16) {
                case 1:
                    mask = 46;
                    break;
                case 2:
                    mask = 231;
                    break;
                case 3:
                    mask = 135;
                    break;
                case 4:
                    mask = 210;
                    break;
                case 5:
                    mask = 53;
                    break;
                case 6:
                    mask = 139;
                    break;
                case 7:
                    mask = 62;
                    break;
                case 8:
                    mask = 210;
                    break;
                case 9:
                    mask = 213;
                    break;
                case 10:
                    mask = 30;
                    break;
                case 11:
                    mask = 147;
                    break;
                case 12:
                    mask = 131;
                    break;
                case 13:
                    mask = 5;
                    break;
                case 14:
                    mask = 43;
                    break;
                case 15:
                    mask = 83;
                    break;
                default:
                    mask = 97;
                    break;
            }
            chars[charIndex] = (char) (value ^ mask ^ keyC ^ keyA ^ slot ^ keyB);
        }
        // Interned, so repeated decodes of the same name return one shared instance.
        return new String(chars).intern();
    }
}
