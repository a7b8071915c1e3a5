/*
 * Draws a full-screen effect over the client's main framebuffer while the tracker is active.
 * render blurs the framebuffer through DualBlur, writes a 96-byte uniform block, and draws a
 * textured quad; renderCurrent writes the same block and draws a 36-vertex cube with the flat
 * pipeline instead. GPU buffers are created lazily by initBuffers, guarded by initialized, and
 * freed by release, which disable calls. Identifiers, uniform names, labels and config keys all
 * come from decodeString at run time, reading the table the static initializer builds. One shared
 * instance lives in a static field that both the constructor and getInstance assign.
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
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.awt.Color;
import java.lang.invoke.MethodHandles;
import java.nio.ByteBuffer;
import java.util.OptionalDouble;
import java.util.OptionalInt;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10789;
import net.minecraft.class_10799;
import net.minecraft.class_12137;
import net.minecraft.class_276;
import net.minecraft.class_290;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.lwjgl.system.MemoryUtil;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public class OverlayRenderer {

    /**
     * The value KeyProvider.derive returns for this class is mixed into the static initializer's
     * key and into the derived int arguments computed before many decodeString calls.
     */
    public static final int keySalt = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 1731401614);

    private final class_310 client;

    /**
     * Holds the 96 bytes that writeUniforms uploads each frame; both draw methods bind it as a
     * uniform block.
     */
    private GpuBuffer uniformBuffer;
    /**
     * Vertex buffer bound by drawQuad, which reads vertices 0 to 5 from it.
     */
    private GpuBuffer quadBuffer;
    /**
     * Holds the 36 cube vertices from createCubeData; drawFlatQuad binds it.
     */
    private GpuBuffer cubeBuffer;
    /**
     * Off-heap staging memory for the uniform upload, kept between frames and freed only by
     * release through MemoryUtil.memFree.
     */
    private ByteBuffer scratchBuffer;

    /**
     * Once true, initBuffers returns at once; only release sets it back to false.
     */
    private boolean initialized;
    /**
     * Both render entry points return early unless this is set; setEnabled writes it and disable
     * clears it.
     */
    private boolean enabled;
    /**
     * Epoch milliseconds; writeUniforms sends the seconds elapsed since this value.
     */
    private long startTime;

    /**
     * Owned by this renderer and released together with the GPU buffers in release.
     */
    private final DualBlur dualBlur = new DualBlur();

    /**
     * Every constructor call overwrites this, so a direct new replaces what getInstance returns.
     */
    private static OverlayRenderer instance;

    /**
     * Holds the strings from the static initializer's first pass; decodeString selects one by
     * index and transforms a copy on every call.
     */
    private static final String[] encryptedStrings;
    /**
     * One slot per table entry, holding the stack trace captured by the first decodeString call
     * for that entry.
     */
    private static final Object[] stackCache;

    /**
     * Each identifier below is built by class_2960.method_60655 from two decoded strings and used
     * as a pipeline location or shader reference.
     */
    private static final class_2960 flatLocation;
    private static final class_2960 textureLocation;

    private static final class_2960 flatVertexShader;

    private static final class_2960 textureVertexShader;

    private static final class_2960 flatFragmentShader;

    private static final class_2960 textureFragmentShader;

    /**
     * flatPipeline is used by drawFlatQuad and texturePipeline by drawQuad; they differ in vertex
     * format, sampler and depth test.
     */
    private static final RenderPipeline flatPipeline;
    private static final RenderPipeline texturePipeline;

    /**
     * These three values are passed to the dynamic uniforms on every draw: a white tint, a zero
     * vector and an identity matrix.
     */
    private static final Vector4f tintColor;

    private static final Vector3f zeroVector;

    private static final Matrix4f identityMatrix;

    static {
        int index = 0;
        // Because keySalt takes part in the key, the table contents depend on what
        // KeyProvider.derive returns for this class.
        final int key = 0xBA261E0C ^ keySalt;
        // Room for 33 entries; index counts how many have been filled.
        final String[] decryptedStrings = new String[33];
        int offset = 0;
        final String encrypted = "";
        final int total = encrypted.length();

        // Each entry is stored as a length char followed by that many chars
        while (true) {
            // The entry runs from offset + 1 to offset + length, so the next entry starts at
            // offset + length + 1.
            final char length = encrypted.charAt(offset);
            int j = 0;
            final int start = offset + 1;
            final char[] decrypt = encrypted.substring(start, start + length).toCharArray();

            do {
                final char c = decrypt[j];

                // Even positions rotate the char right by 4 bits within 16 and odd positions
                // rotate it left by 4, then XOR with the key; for example, rotating 0x1234 right
                // by 4 gives 0x4123.
                if (j % 2 == 0) {
                    decrypt[j] = (char) ((c >>> 4 | c << 12) & 0xFFFF ^ key);
                } else {
                    decrypt[j] = (char) ((c << 4 | c >>> 12) & 0xFFFF ^ key);
                }
            } while (++j < decrypt.length);

            decryptedStrings[index] = new String(decrypt);
            index++;
            offset = offset + length + 1;

            // The loop stops once the next offset reaches the end of the source string.
            if (offset >= total) {
                break;
            }
        }

        encryptedStrings = decryptedStrings;
        // Sized to match the table, so each entry index has its own trace slot.
        stackCache = new Object[encryptedStrings.length];

        // Each decodeString call picks its table entry through seed ^ 0xA87E50A8; the other four
        // arguments only change how that entry's chars are transformed.
        flatLocation = class_2960.method_60655(decodeString((byte) -87, (byte) -116, -1468116827, -223829052, (short) -16077), decodeString((byte) 69, (byte) -96, -1468116826, -542602643, (short) 23016));
       textureLocation = class_2960.method_60655(decodeString((byte) 73, (byte) -13, -1468116825, 794346948, (short) -14221), decodeString((byte) 103, (byte) 32, -1468116808, -2135720238, (short) 18411));
       flatVertexShader = class_2960.method_60655(decodeString((byte) -33, (byte) -20, -1468116807, 727246425, (short) 17523), decodeString((byte) -45, (byte) 105, -1468116806, -347977088, (short) 14473));
       textureVertexShader = class_2960.method_60655(decodeString((byte) -31, (byte) -34, -1468116805, -1327603019, (short) -25521), decodeString((byte) -109, (byte) 10, -1468116804, -95685170, (short) 30817));
       flatFragmentShader = class_2960.method_60655(decodeString((byte) 72, (byte) 118, -1468116803, -837403023, (short) 21880), decodeString((byte) 51, (byte) 53, -1468116802, 136884662, (short) -15867));
       textureFragmentShader = class_2960.method_60655(decodeString((byte) 124, (byte) -78, -1468116801, 1290144778, (short) -6909), decodeString((byte) 53, (byte) -30, -1468116816, -290928554, (short) 7971));
       // Built from the class_10799.field_60125 base with the flat shaders, one uniform of type
       // class_10789.field_60031, translucent blend, no depth test, no depth write and no culling,
       // then passed through class_10799.method_67887.
       flatPipeline = class_10799.method_67887(RenderPipeline.builder(class_10799.field_60125).withLocation(flatLocation).withVertexShader(flatVertexShader).withFragmentShader(flatFragmentShader).withVertexFormat(class_290.field_1592, VertexFormat.class_5596.field_27379).withUniform(decodeString((byte) 95, (byte) -122, -1468116815, 229729631, (short) 27143), class_10789.field_60031).withBlend(BlendFunction.TRANSLUCENT).withDepthTestFunction(DepthTestFunction.NO_DEPTH_TEST).withDepthWrite(false).withCull(false).build());
       // Unlike the flat pipeline, this one uses vertex format class_290.field_60033, declares a
       // sampler, and tests depth with LEQUAL, still without depth write or culling.
       texturePipeline = class_10799.method_67887(RenderPipeline.builder(class_10799.field_60125).withLocation(textureLocation).withVertexShader(textureVertexShader).withFragmentShader(textureFragmentShader).withVertexFormat(class_290.field_60033, VertexFormat.class_5596.field_27379).withUniform(decodeString((byte) -17, (byte) 92, -1468116814, -1947656849, (short) 15297), class_10789.field_60031).withSampler(decodeString((byte) -10, (byte) -6, -1468116813, 1260778549, (short) -343)).withBlend(BlendFunction.TRANSLUCENT).withDepthTestFunction(DepthTestFunction.LEQUAL_DEPTH_TEST).withDepthWrite(false).withCull(false).build());
       tintColor = new Vector4f(1f, 1f, 1f, 1f);
       zeroVector = new Vector3f(0f, 0f, 0f);
       identityMatrix = new Matrix4f();
    }

    /**
     * Records the time base used for the shader clock, takes the client from
     * class_310.method_1551, and makes itself the shared instance.
     */
    public OverlayRenderer() {
        this.startTime = System.currentTimeMillis();
        this.client = class_310.method_1551();

        instance = this;
    }

    /**
     * Creates the renderer on first use; later calls return the same object until a constructor
     * call replaces it.
     */
    public static OverlayRenderer getInstance() {
        if (instance == null) {
            instance = new OverlayRenderer();
        }

        return instance;
    }

    /**
     * Opens a render pass on the framebuffer's method_71639 and method_71640 attachments with
     * empty clear values, so nothing is cleared. It then binds the pipeline, quadBuffer, an
     * optional linearly filtered texture and both uniform blocks, and draws 6 vertices;
     * try-with-resources closes the pass.
     */
    private void drawQuad(class_276 fb, RenderPipeline pipeline, GpuTextureView texture, int val) {
        final int xor = -1395485288;

        final CommandEncoder encoder = RenderSystem.getDevice().createCommandEncoder();
        // Computed before the pass opens from the current model-view matrix and the shared tint,
        // vector and matrix constants.
        final GpuBufferSlice dynamicTransforms = RenderSystem.getDynamicUniforms().method_71106(RenderSystem.getModelViewMatrix(), tintColor, zeroVector, identityMatrix);

        try (
                final RenderPass pass = encoder.createRenderPass(() -> {
                    // The first argument is a supplier for the pass label, so its string is
                    // decoded only when the label is requested.
                    final int derived = keySalt + Integer.rotateRight(0x712F6E39 ^ 0xFEEA9815, (0xFEEA9815 & 0xF) + 5);
                    return decodeString((byte) ((derived | 0xFEEA9815) ^ 0xFFEADAB4), (byte) ((derived | 0xFEEA9815) ^ 0x152552), (derived | 0xFEEA9815) ^ 0x57948A5B, -1487917793, (short) ((derived | 0xFEEA9815) ^ 0xFFEA9AE7));
                }, fb.method_71639(), OptionalInt.empty(), fb.method_71640(), OptionalDouble.empty());
        ) {
            pass.setPipeline(pipeline);
            pass.setVertexBuffer(0, quadBuffer);

            if (texture != null) {
                final class_12137 sampler = RenderSystem.getSamplerCache().method_75294(FilterMode.LINEAR);
                // This sampler name is decoded separately from the one given to withSampler in
                // texturePipeline.
                pass.bindTexture(decodeString((byte) 71, (byte) ((val | xor) ^ 0xFDF6B7D3), (val | xor) ^ 0x5588E753, 991217910, (short) 7731), texture, sampler);
            }

            RenderSystem.bindDefaultUniforms(pass);
            // The first block carries the dynamic transforms; the second carries the values packed
            // by writeUniforms.
            pass.setUniform(decodeString((byte) 38, (byte) ((val | xor) ^ 0xFDF6B79B), (val | xor) ^ 0x5588E752, (val | xor) ^ 0xC4BDE15C, (short) ((val | xor) ^ 0xFDF6808D)), dynamicTransforms);
            pass.setUniform(decodeString((byte) -40, (byte) ((val | xor) ^ 0x2094844), -1468116820, 337124307, (short) ((val | xor) ^ 0x20931EB)), uniformBuffer);
            pass.draw(0, 6);
        }
    }

    /**
     * Maps a target string to 1 through 5, or to 0 when nothing matches. The switch on hashCode
     * narrows the candidates and equals confirms the match, so a different string with a colliding
     * hash still returns 0. key must not be null, because hashCode is called on it first.
     */
    private static int keyToIndex(String key, int keySalt) {
        final int xor = 635864805;

        switch (key.hashCode()) {
            case 83201:
                if (key.equals(decodeString((byte) -77, (byte) -126, (keySalt | xor) ^ 0xF818F5A, (keySalt | xor) ^ 0xD7762178, (short) -21772))) return 3;
                break;
            case 2222509:
                if (key.equals(decodeString((byte) ((keySalt | xor) ^ 0xA7FFDF8E), (byte) 102, (keySalt | xor) ^ 0xF818F54, -1190943837, (short) ((keySalt | xor) ^ 0xA7FFA8FA)))) return 5;
                break;
            case 2581923:
                if (key.equals(decodeString((byte) -2, (byte) ((keySalt | xor) ^ 0xA7FFDFB0), (keySalt | xor) ^ 0xF818F5B, -702698135, (short) ((keySalt | xor) ^ 0x58002997)))) return 2;
                break;
            case 2587250:
                if (key.equals(decodeString((byte) -68, (byte) ((keySalt | xor) ^ 0xA7FFDF91), (keySalt | xor) ^ 0xF818F55, -637809483, (short) ((keySalt | xor) ^ 0x58001F48)))) return 4;
                break;
            case 2138584635:
                if (key.equals(decodeString((byte) ((keySalt | xor) ^ 0x5800202B), (byte) ((keySalt | xor) ^ 0xA7FFDFF5), -1468116819, (keySalt | xor) ^ 0xD6AB36D6, (short) ((keySalt | xor) ^ 0x58000D59)))) return 1;
                break;
            default:
                break;
        }

        return 0;
    }

    private void initBuffers(int val) {
        // Makes repeated calls from render, renderCurrent and setEnabled cheap after the first
        // setup.
        if (initialized) return;

        // Scratch space for the 24 floats written to the uniform buffer
        scratchBuffer = MemoryUtil.memAlloc(96);

        // Quad buffer
        final ByteBuffer vertices = MemoryUtil.memAlloc(4);
        vertices.putInt(0);
        // Flipping sets the limit to the 4 written bytes and the position to 0, so createBuffer
        // reads exactly those bytes.
        vertices.flip();
        quadBuffer = RenderSystem.getDevice().createBuffer(() -> {
            final int derived = keySalt + Integer.rotateRight(0xE28EF6AF ^ 0xBDABD464, (0xBDABD464 & 0xF) + 5);
            return decodeString((byte) -70, (byte) ((derived | 0xBDABD464) ^ 0xBFFFFC65), -1468116830, (derived | 0xBDABD464) ^ 0x5102E23D, (short) -20998);
        }, 32, vertices);

        // The vertex staging memory is freed as soon as createBuffer returns, while scratchBuffer
        // stays allocated until release.
        MemoryUtil.memFree(vertices);

        // Uniform buffer
        uniformBuffer = RenderSystem.getDevice().createBuffer(() -> {
            final int derived = keySalt + Integer.rotateRight(0x218151A5 ^ 0x96CF96BE, (0x96CF96BE & 0xF) + 5);
            return decodeString((byte) ((derived | 0x96CF96BE) ^ 0x97CFF6D4), (byte) ((derived | 0x96CF96BE) ^ 0x97CFF6A4), -1468116809, -2005283866, (short) ((derived | 0x96CF96BE) ^ 0x68301957));
        }, 136, 96L);

        // Cube buffer
        final ByteBuffer cubeVertices = createCubeData(val & 0x5E328185 ^ 0xA5973D32);
        cubeBuffer = RenderSystem.getDevice().createBuffer(() -> {
            final int derived = keySalt + Integer.rotateRight(0xFCAAADDE ^ 0xC7DD1A1E, (0xC7DD1A1E & 0xF) + 5);
            return decodeString((byte) ((derived | 0xC7DD1A1E) ^ 0x820854F), (byte) ((derived | 0xC7DD1A1E) ^ 0x820854D), -1468116824, (derived | 0xC7DD1A1E) ^ 0x34CEC006, (short) ((derived | 0xC7DD1A1E) ^ 0xF7DF119A));
        }, 32, cubeVertices);

        MemoryUtil.memFree(cubeVertices);
        // Set only after all buffers have been created.
        initialized = true;
    }

    /**
     * Returns early unless the renderer is enabled, the tracker exists and is active, and its
     * config lookup is true, which is the opposite test from renderCurrent. It also needs a main
     * framebuffer with a method_71639 attachment, then makes sure the buffers exist and draws the
     * blurred overlay.
     */
    public void render() {
        final int xor = 860305020;
        final int derived = keySalt + Integer.rotateRight(0x46B6C6DA ^ 0x3347367C, (0x3347367C & 0xF) + 5);
        final Tracker tracker = Tracker.getInstance();
        if (!this.enabled || tracker == null || !tracker.isActive()) return;
        if (!tracker.config.getBoolean(decodeString((byte) 9, (byte) ((derived | xor) ^ 0x4C80498F), (derived | xor) ^ 0x1B01E6DD, (derived | xor) ^ 0x79F3C776, (short) -17140))) return;

        final class_276 fb = this.client.method_1522();
        if (fb == null || fb.method_71639() == null) return;

        // Both derived arguments come from the same expression and differ only in the final XOR
        // constant.
        initBuffers(Integer.rotateLeft(derived + 73244475, (xor & 7) + 9) ^ 0x1843841);
        renderOverlay(fb, tracker, Integer.rotateLeft(derived + 73244475, (xor & 7) + 9) ^ 0xCC73F4E4);
    }

    /**
     * Enabling builds the buffers and restarts the shader clock at zero. Disabling here only
     * clears the flag and keeps the buffers; disable also frees them.
     */
    public void setEnabled(boolean enabled) {
        final int derived = keySalt + Integer.rotateRight(0x3F757229 ^ 0x77C65286, (0x77C65286 & 0xF) + 5);
        this.enabled = enabled;
        if (enabled) {
            initBuffers(Integer.rotateLeft(derived + 73244475, (0x77C65286 & 7) + 9) ^ 0x667864AD);
            this.startTime = System.currentTimeMillis();
        }
    }

    /**
     * Needs both method_30277 and method_71639 on the framebuffer. It blurs the first with
     * DualBlur, passing 3 and 3.0f, and skips drawing when no view comes back. Otherwise it
     * uploads uniforms for the framebuffer's field_1482 and field_1481 and draws the textured quad
     * sampling the blurred view.
     */
    private void renderOverlay(class_276 fb, Tracker tracker, int val) {
        if (fb.method_30277() == null || fb.method_71639() == null) return;

        final GpuTextureView blurred = this.dualBlur.blurWithoutScaling(fb.method_30277(), fb.method_71639(), fb.field_1482, fb.field_1481, 3, 3.0f, val & 0x58BDA785 ^ 0x2E4B013F);
        if (blurred == null) return;

        writeUniforms(fb.field_1482, fb.field_1481, tracker, val & 0x58BDA785 ^ 0x4863BD02);
        drawQuad(fb, texturePipeline, blurred, val & 0x58BDA785 ^ 0x5531306D);
    }

    /**
     * Uses the same pass setup as drawQuad, but binds flatPipeline and cubeBuffer, binds no
     * texture, and draws 36 vertices: 6 faces of 2 triangles of 3 vertices each.
     */
    private void drawFlatQuad(class_276 fb, int val) {
        final int xor = -1897228089;

        final CommandEncoder encoder = RenderSystem.getDevice().createCommandEncoder();
        final GpuBufferSlice dynamicTransforms = RenderSystem.getDynamicUniforms().method_71106(RenderSystem.getModelViewMatrix(), tintColor, zeroVector, identityMatrix);

        try (
                final RenderPass pass = encoder.createRenderPass(() -> {
                    final int derived = keySalt + Integer.rotateRight(0xD9792C38 ^ 0x490F26A1, (0x490F26A1 & 0xF) + 5);
                    return decodeString((byte) ((derived | 0x490F26A1) ^ 0x96909875), (byte) ((derived | 0x490F26A1) ^ 0x9690980F), -1468116823, (derived | 0x490F26A1) ^ 0x27595A08, (short) ((derived | 0x490F26A1) ^ 0x96908F31));
                }, fb.method_71639(), OptionalInt.empty(), fb.method_71640(), OptionalDouble.empty());
        ) {
            pass.setPipeline(flatPipeline);
            pass.setVertexBuffer(0, cubeBuffer);

            RenderSystem.bindDefaultUniforms(pass);
            pass.setUniform(decodeString((byte) ((val | xor) ^ 0xBEEB99C8), (byte) -23, (val | xor) ^ 0x1695C97B, (val | xor) ^ 0x4EECA726, (short) ((val | xor) ^ 0x41143B74)), dynamicTransforms);
            pass.setUniform(decodeString((byte) ((val | xor) ^ 0xBEEB9984), (byte) 88, -1468116811, (val | xor) ^ 0x75BB937C, (short) -21064), uniformBuffer);

            pass.draw(0, 36);
        }
    }

    /**
     * Closes each GPU buffer and frees the staging memory, nulling every field so a second call
     * skips them. It then releases DualBlur and clears initialized so the next initBuffers
     * rebuilds everything.
     */
    public void release(int val) {
        if (uniformBuffer != null) {
            uniformBuffer.close();
            uniformBuffer = null;
        }

        if (quadBuffer != null) {
            quadBuffer.close();
            quadBuffer = null;
        }

        if (cubeBuffer != null) {
            cubeBuffer.close();
            cubeBuffer = null;
        }

        if (scratchBuffer != null) {
            MemoryUtil.memFree(scratchBuffer);
            scratchBuffer = null;
        }

        this.dualBlur.release(val & 0x19CC6DE0 ^ 0x83340E00);
        initialized = false;
    }

    /**
     * Packs 24 floats (96 bytes) in a fixed order: width, height, seconds and alpha; then primary,
     * secondary and white as RGBA at byte offsets 16, 32 and 48; then the target index at 64, five
     * tracker settings, and two zero pad floats. Reordering these puts changes which value lands
     * in each slot of the uniform block.
     */
    private void writeUniforms(int w, int h, Tracker tracker, int val) {
        final int xor = -2098336381;
        final float alpha = computeAlpha(tracker, val & xor ^ 0xBDC90FE);
        // The true flag makes Color keep the alpha byte of the packed int instead of forcing it to
        // be opaque.
        final Color primary = new Color(Tracker.primaryColor(val & xor ^ 0xBC917AB9), true);
        final Color secondary = new Color(Tracker.secondaryColor(val & xor ^ 0x7199544), true);

        // Resets position to 0 and limit to capacity; without this, the writes would continue from
        // the previous frame and overflow the 96 bytes.
        this.scratchBuffer.clear();

        // Writing full dataset
        this.scratchBuffer.putFloat(w);
        this.scratchBuffer.putFloat(h);
        // For example, 2500 ms after startTime this slot holds 2.5.
        this.scratchBuffer.putFloat((System.currentTimeMillis() - startTime) / 1000f);
        this.scratchBuffer.putFloat(alpha);

        putColor(this.scratchBuffer, primary, alpha, val & xor ^ 0xEF3A306D);
        putColor(this.scratchBuffer, secondary, alpha, val & xor ^ 0xEF3A306D);
        putColor(this.scratchBuffer, Color.WHITE, alpha, val & xor ^ 0xEF3A306D);

        // An unknown target becomes 0.0; known targets become 1.0 through 5.0.
        this.scratchBuffer.putFloat(keyToIndex(tracker.config.getTarget(), val & xor ^ 0x86FFF6F3));
        this.scratchBuffer.putFloat(tracker.sizeSetting.getValue().floatValue());
        this.scratchBuffer.putFloat(tracker.speedSetting.getValue().floatValue());
        this.scratchBuffer.putFloat(tracker.alphaSetting.getValue().floatValue());
        this.scratchBuffer.putFloat(tracker.lengthSetting.getValue().floatValue());
        // The boolean glow setting is sent as 1.0 or 0.0.
        this.scratchBuffer.putFloat(tracker.glowSetting.getValue() ? 1f : 0f);
        this.scratchBuffer.putFloat(0f);
        this.scratchBuffer.putFloat(0f);

        // Flipping limits the upload to the 96 bytes just written, starting at position 0.
        this.scratchBuffer.flip();
        RenderSystem.getDevice().createCommandEncoder().writeToBuffer(this.uniformBuffer.slice(), this.scratchBuffer);
    }

    /**
     * Returns the alpha setting when the config flag is on, otherwise 0.78 with glow and 1.0
     * without it. The result is stored in slot 3 and also multiplies each color's alpha in
     * putColor.
     */
    private static float computeAlpha(Tracker tracker, int val) {
        if (tracker.config.getBoolean(decodeString((byte) -65, (byte) ((val | 0x18A25168) ^ 0x1BBA7DF7), -1468116810, -99154611, (short) ((val | 0x18A25168) ^ 0xE445D89C)))) {
            return tracker.alphaSetting.getValue();
        } else if (tracker.glowSetting.getValue()) {
            return 0.78f;
        } else {
            return 1.0f;
        }
    }

    private static ByteBuffer createCubeData(int val) {
        // Half the cube's edge, 512, so the cube spans -512 to 512 on each axis.
        final float s = 256f * 2f;
        // Each face is two triangles sharing their first and third corners, 6 vertices of xyz per
        // face, for 108 floats in all.
        final float[] vertices = new float[] {
                -s,-s,-s,  s,-s,-s,  s,s,-s,  -s,-s,-s,  s,s,-s,  -s,s,-s, // -z
                s,-s,s,  -s,-s,s,  -s,s,s,  s,-s,s,  -s,s,s,  s,s,s, // +z
                -s,-s,s,  -s,-s,-s,  -s,s,-s,  -s,-s,s,  -s,s,-s,  -s,s,s, // -x
                s,-s,-s,  s,-s,s,  s,s,s,  s,-s,-s,  s,s,s,  s,s,-s, // +x
                -s,s,-s,  s,s,-s,  s,s,s,  -s,s,-s,  s,s,s,  -s,s,s, // +y
                -s,-s,s,  s,-s,s,  s,-s,-s,  -s,-s,s,  s,-s,-s,  -s,-s,-s // -y
        };

        // Allocates 432 bytes off-heap; the caller must free them with memFree, as initBuffers
        // does.
        final ByteBuffer buffer = MemoryUtil.memAlloc(vertices.length * 4);

        for (float vertex : vertices) {
            buffer.putFloat(vertex);
        }

        // Flipping makes the buffer readable from position 0 up to the 432 written bytes.
        buffer.flip();

        return buffer;
    }

    /**
     * Copies one table entry and runs four passes over it. The first is a chained pass whose
     * rolling state x takes in each original char, so every output depends on all earlier chars.
     * The second XORs position, a 26-entry table and seed; the third XORs position, bsource and
     * diffKey; the fourth XORs a 20-entry table, btarget, a caller hash and rseed. An index
     * outside 0 to 32 throws ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(byte btarget, byte bsource, int seed, int rseed, short diffKey) {
        final int tempIndex = seed ^ 0xA87E50A8;
        char[] chars = encryptedStrings[tempIndex].toCharArray();
        int x = 0x70D49AFB ^ tempIndex * 1259389153;

        for (int i = 0, d = chars.length; i < d; ++i) {
            final int sbox = Integer.rotateLeft(x + i * -70226283 + 159881870, 9);
            final char oldChar = chars[i];
            // available ranges from 1 to 16; a right rotation by 4 turns 0x1234 into 0x4123, and
            // 65536 is then subtracted modulo the low 16 bits of sbox.
            final int available = ((sbox >>> 27) & 15) + 1;
            final int differential = oldChar ^ ((sbox >>> 11) & 0xFFFF);
            chars[i] = (char) ((((differential >>> available) | (differential << (16 - available))) & 65535) - (sbox & 65535) & 65535);
            x = sbox ^ oldChar * 311779977;
        }

        // The calling class and method take part in the key; the first caller's trace is cached per string
        final Object[] cache = stackCache;
        // Because the cache is keyed by entry index, a later call for the same entry from another
        // method reuses the first caller's frame.
        StackTraceElement[] trace = (StackTraceElement[]) cache[tempIndex];

        if (trace == null) {
            trace = new Throwable().getStackTrace();
            cache[tempIndex] = trace;
        }
        // Element 0 is decodeString itself, so element 1 is its direct caller.
        final StackTraceElement elem = trace[1];

        final int stack = (elem.getClassName().hashCode() ^ elem.getMethodName().hashCode()) >> 16 ^ 0xDBD6;
        for (int i = 0; i < chars.length; i++) {
            final int substitution = switch (i % 26) {
                case 1 -> 114;
                case 2 -> 121;
                case 3 -> 115;
                case 4 -> 212;
                case 5 -> 221;
                case 6 -> 133;
                case 7 -> 163;
                case 8 -> 122;
                case 9 -> 105;
                case 10 -> 191;
                case 11 -> 132;
                case 12 -> 138;
                case 13 -> 174;
                case 14 -> 213;
                case 15 -> 169;
                case 16 -> 47;
                case 17 -> 6;
                case 18 -> 224;
                case 19 -> 64;
                case 20 -> 118;
                case 21 -> 239;
                case 22 -> 190;
                case 23 -> 252;
                case 24 -> 80;
                case 25 -> 246;
                default -> 32;
            };
            // The cast back to char keeps only the low 16 bits of the XORed int.
            chars[i] = (char) (chars[i] ^ i ^ substitution ^ 0xB1E7 ^ seed);
        }

        int j = 0;
        do {
            // The byte argument is sign-extended: -96 becomes 0xFFFFFFA0, of which the cast keeps
            // 0xFFA0. The do-while runs its body before testing, so the entry must hold at least
            // one char.
            chars[j] = (char) (chars[j] ^ j ^ 0x3DAA ^ bsource ^ diffKey);
        } while (++j < chars.length);

        int k = 0;
        do {
            final int substitution = switch (k % 20) {
                case 1 -> 161;
                case 2 -> 146;
                case 3 -> 14;
                case 4 -> 190;
                case 5 -> 31;
                case 6 -> 7;
                case 7 -> 121;
                case 8 -> 159;
                case 9 -> 237;
                case 10 -> 28;
                case 11 -> 188;
                case 12 -> 51;
                case 13 -> 166;
                case 14 -> 144;
                case 15 -> 74;
                case 16 -> 245;
                case 17 -> 204;
                case 18 -> 9;
                case 19 -> 206;
                default -> 183;
            };
            chars[k] = (char) (chars[k] ^ 0x6D7F ^ k ^ substitution ^ btarget ^ stack ^ rseed);
        } while (++k < chars.length);

        // Interning makes equal results share one String instance.
        return new String(chars).intern();
    }

    /**
     * Clears the flag and frees every GPU resource; a later setEnabled(true) builds them again
     * through initBuffers.
     */
    public void disable() {
        final int derived = keySalt + Integer.rotateRight(0xA2008481 ^ 0x1F5EBE8D, (0x1F5EBE8D & 0xF) + 5);
        this.enabled = false;
        this.release(Integer.rotateLeft(derived + 73244475, (0x1F5EBE8D & 7) + 9) ^ 0x2E74F13A);
    }

    /**
     * Scales each 0 to 255 channel to the range 0 to 1 and multiplies alpha by m; for example,
     * alpha 255 with m 0.78 gives 0.78.
     */
    private static void putColor(ByteBuffer buf, Color c, float m, int val) {
        buf.putFloat(c.getRed() / 255f);
        buf.putFloat(c.getGreen() / 255f);
        buf.putFloat(c.getBlue() / 255f);
        buf.putFloat((c.getAlpha() / 255f) * m);
    }

    /**
     * Uses the same gating as render, except that it returns when its config lookup is true. It
     * skips the blur, uploads the same uniform block, and draws the cube with the flat pipeline,
     * sharing uniformBuffer and scratchBuffer with render.
     */
    public void renderCurrent() {
        final int xor = -214788864;
        final int derived = keySalt + Integer.rotateRight(0x8E676884 ^ 0xF3329500, (0xF3329500 & 0xF) + 5);
        Tracker tracker = Tracker.getInstance();
        if (!enabled || tracker == null || !tracker.isActive()) return;
        if (tracker.config.getBoolean(decodeString((byte) ((derived | xor) ^ 0xCC62F9), (byte) -89, (derived | xor) ^ 0x574DCDD6, (derived | xor) ^ 0x2BC85917, (short) ((derived | xor) ^ 0xFF33B39F)))) return;

        class_276 fb = client.method_1522();
        if (fb == null || fb.method_71639() == null) return;

        initBuffers(Integer.rotateLeft(derived + 73244475, (xor & 7) + 9) ^ 0x3481BD5F);
        writeUniforms(fb.field_1482, fb.field_1481, tracker, Integer.rotateLeft(derived + 73244475, (xor & 7) + 9) ^ 0x95178CC2);
        drawFlatQuad(fb, Integer.rotateLeft(derived + 73244475, (xor & 7) + 9) ^ 0x653AB2CC);
    }
}
