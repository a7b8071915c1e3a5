/*
 * Draws short-lived translucent figures where entities were when a class_2663 packet with status
 * 35 arrived, and each figure rises and fades over a set time. onPacket resolves the entity and
 * hands it to spawnGhost, which stores its position, yaw and per-part angles in a Ghost kept in
 * the ghosts list. On each RenderEvent, onRender ages every Ghost and drops the expired ones. It
 * then builds one matrix per body part plus one for the head quads, and emits four passes (filled
 * boxes, box edges and two textured quads) through its own buffer before flushing. reset and
 * onClear empty the list, and setting names and layer identifiers come from decodeString over the
 * table unpacked in the static initializer.
 */
package client;

import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.DepthTestFunction;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_12247;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2663;
import net.minecraft.class_290;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_7833;
import net.minecraft.class_9799;

import org.joml.Matrix4f;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public class GhostTrailRenderer extends Module {
    /**
     * seed feeds the key arithmetic of the static initializer, the constructor and the drawing
     * helpers, so every derived argument depends on the value KeyProvider.derive returns.
     */
    public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 1201221286);
    public ColorSetting colorSetting;
    public NumberSetting riseSetting;
    public NumberSetting fadeSetting;
    public ChoiceSetting colorMode;
    /**
     * Live ghosts in spawn order: spawnGhost adds entries, onRender removes them once expired, and
     * reset and onClear empty the list.
     */
    private final List<Ghost> ghosts;
    /**
     * Backing storage for the consumer source built in onRender; this one instance is reused every
     * frame instead of being created per frame.
     */
    private final class_9799 buffers;
    private static final RenderPipeline quadPipeline;
    private static final RenderPipeline linePipeline;
    private static final RenderPipeline glowPipeline;
    private static final class_1921 quadLayer;
    private static final class_1921 lineLayer;
    private static final class_1921 ghostLayer;
    private static final class_1921 glowLayer;
    private static final class_2960 ghostTextureKey;
    private static final class_2960 glowTextureKey;
    /**
     * Each row is one body part, given as min x, min y, min z, max x, max y, max z in the ghost's
     * local space; row 0 spans y 1.5 to 2.0, above every other row.
     */
    private static final float[][] partBoxes;
    /**
     * One pivot per part, in the same row order as partBoxes; onRender rotates each part about
     * this point, e.g. part 2 about (0.375, 1.4, 0).
     */
    private static final float[][] partPivots;
    private static final int partCount;
    private static final int[][] quadFaces;
    private static final int[][] lineEdges;
    private static final String[] encodedStrings;
    private static final Object[] stackTraceCache;

    static {
        // Unpacks the length-prefixed string table
        int offset = 0;
        int length = "".length();
        String packed = "";
        String[] strings = new String[24];
        int index = 0;
        // tableKey folds seed into every unpacked char, so the table depends on the value derive
        // returned.
        int tableKey = 0xe6aeb014 ^ seed;
        while (true) {
            // Each chunk starts with one char giving its length, so the next chunk begins length +
            // 1 chars later, which is how offset advances below.
            char chunkLength = packed.charAt(offset);
            int start = offset + 1;
            String chunk = packed.substring(start, start + chunkLength);
            int pos = 0;
            char[] chars = chunk.toCharArray();
            do {
                char c = chars[pos];
                int mask;
                // The position masks repeat every 7 chars, and positions 0 and 3 share the value
                // 15.
                switch (pos % 7) {
                    case 1:
                        mask = 170;
                        break;
                    case 2:
                        mask = 106;
                        break;
                    case 3:
                        mask = 15;
                        break;
                    case 4:
                        mask = 208;
                        break;
                    case 5:
                        mask = 180;
                        break;
                    case 6:
                        mask = 118;
                        break;
                    default:
                        mask = 15;
                        break;
                }
                int value = mask ^ c;
                // Even positions rotate the 16-bit value right by 5 and odd positions rotate it
                // left by 5, before the xor with tableKey.
                if (pos % 2 == 0) {
                    chars[pos] = (char) ((value >>> 5 | value << 11) & 0xffff ^ tableKey);
                } else {
                    chars[pos] = (char) ((value << 5 | value >>> 11) & 0xffff ^ tableKey);
                }
            } while (++pos < chars.length);
            strings[index] = new String(chars);
            index++;
            offset = offset + chunkLength + 1;
            // Unpacking stops once offset reaches the packed length, and each chunk fills the next
            // of the 24 slots.
            if (offset >= length) {
                break;
            }
        }
        encodedStrings = strings;
        // One cache slot per table entry; decodeString fills each slot on its first use.
        stackTraceCache = new Object[strings.length];
        // Corners 0 to 7 use bit 0 for max x, bit 1 for max y and bit 2 for max z (see boxCoord).
        // Each row lists one face's four corners in loop order, e.g. {0,1,3,2} is the min-z face.
        quadFaces = new int[][]{{0, 1, 3, 2}, {4, 5, 7, 6}, {0, 1, 5, 4}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 3, 7, 5}};
        // The 12 box edges as corner pairs that differ in exactly one bit: four along x, four
        // along y and four along z.
        lineEdges = new int[][]{{0, 1}, {2, 3}, {4, 5}, {6, 7}, {0, 2}, {1, 3}, {4, 6}, {5, 7}, {0, 4}, {1, 5}, {2, 6}, {3, 7}};
        ghostTextureKey = class_2960.method_60655(decodeString(-1175301109, (byte)32, (short)12724, -1174681762), decodeString(1173289444, (byte)-107, (short)-9390, -1174681763));
        glowTextureKey = class_2960.method_60655(decodeString(-1182373132, (byte)-18, (short)12379, -1174681764), decodeString(1479699227, (byte)19, (short)-6815, -1174681765));
        // Filled boxes are drawn without culling and depth-tested with LEQUAL, but they don't
        // write depth, so a translucent face doesn't reject the faces drawn behind it later.
        quadPipeline = class_10799.method_67887(RenderPipeline.builder(new RenderPipeline.Snippet[]{class_10799.field_56860}).withLocation(class_2960.method_60655(decodeString(841684423, (byte)88, (short)16303, -1174681766), decodeString(-680207009, (byte)-82, (short)3264, -1174681767))).withVertexFormat(class_290.field_1576, VertexFormat.class_5596.field_27382).withCull(false).withDepthTestFunction(DepthTestFunction.LEQUAL_DEPTH_TEST).withDepthWrite(false).withBlend(BlendFunction.LIGHTNING).build());
        quadLayer = class_1921.method_75940(decodeString(-96388831, (byte)17, (short)31796, -1174681768), class_12247.method_75927(quadPipeline).method_75937().method_75929(4096).method_75938());
        // Same settings as quadPipeline but with mode class_5596.field_29344; lineLayer uses it
        // for the outlines from drawBoxEdges.
        linePipeline = class_10799.method_67887(RenderPipeline.builder(new RenderPipeline.Snippet[]{class_10799.field_56860}).withLocation(class_2960.method_60655(decodeString(983010725, (byte)-52, (short)-23675, -1174681769), decodeString(-313292440, (byte)-36, (short)-20252, -1174681770))).withVertexFormat(class_290.field_1576, VertexFormat.class_5596.field_29344).withCull(false).withDepthTestFunction(DepthTestFunction.LEQUAL_DEPTH_TEST).withDepthWrite(false).withBlend(BlendFunction.LIGHTNING).build());
        lineLayer = class_1921.method_75940(decodeString(1388759598, (byte)-128, (short)-4467, -1174681771), class_12247.method_75927(linePipeline).method_75929(4096).method_75938());
        // ghostLayer and glowLayer share this pipeline and differ only in the texture key they
        // bind, ghostTextureKey or glowTextureKey.
        glowPipeline = class_10799.method_67887(RenderPipeline.builder(new RenderPipeline.Snippet[]{class_10799.field_56864}).withLocation(class_2960.method_60655(decodeString(1333249716, (byte)-89, (short)-25121, -1174681772), decodeString(1629520063, (byte)42, (short)-22208, -1174681773))).withVertexFormat(class_290.field_1575, VertexFormat.class_5596.field_27382).withCull(false).withDepthTestFunction(DepthTestFunction.LEQUAL_DEPTH_TEST).withDepthWrite(false).withBlend(BlendFunction.LIGHTNING).build());
        ghostLayer = class_1921.method_75940(decodeString(-177387422, (byte)-90, (short)-15099, -1174681774), class_12247.method_75927(glowPipeline).method_75934(decodeString(217486884, (byte)-50, (short)-17563, -1174681775), ghostTextureKey).method_75937().method_75929(1024).method_75938());
        glowLayer = class_1921.method_75940(decodeString(724361974, (byte)79, (short)1680, -1174681776), class_12247.method_75927(glowPipeline).method_75934(decodeString(1090839687, (byte)121, (short)7985, -1174681777), glowTextureKey).method_75937().method_75929(1024).method_75938());
        partBoxes = new float[][]{{-0.25f, 1.5f, -0.25f, 0.25f, 2.0f, 0.25f}, {-0.25f, 0.75f, -0.125f, 0.25f, 1.5f, 0.125f}, {0.25f, 0.75f, -0.125f, 0.5f, 1.5f, 0.125f}, {-0.5f, 0.75f, -0.125f, -0.25f, 1.5f, 0.125f}, {0.0f, 0.0f, -0.125f, 0.25f, 0.75f, 0.125f}, {-0.25f, 0.0f, -0.125f, 0.0f, 0.75f, 0.125f}};
        partPivots = new float[][]{{0.0f, 1.5f, 0.0f}, {0.0f, 0.75f, 0.0f}, {0.375f, 1.4f, 0.0f}, {-0.375f, 1.4f, 0.0f}, {0.125f, 0.75f, 0.0f}, {-0.125f, 0.75f, 0.0f}};
        // partCount is 6 and sizes each Ghost's angle and matrix arrays, so partBoxes and
        // partPivots must keep the same number of rows.
        partCount = GhostTrailRenderer.partBoxes.length;
    }

    // Decodes an entry of the string table, keyed by the arguments and the calling method
    private static String decodeString(final int key, final byte specKey, final short specValue, final int keyIndex) {
        // slot indexes both encodedStrings and stackTraceCache; a keyIndex that maps outside the
        // table makes the array access throw.
        int slot = keyIndex ^ 0xb9fbc75f;
        char[] chars = encodedStrings[slot].toCharArray();
        // First pass: a running state seeded from slot is rotated for each char, and each step
        // feeds the encoded char back in, so every output char depends on all the earlier ones.
        int state = 0x33247219 ^ slot * 1081941093;
        for (int index = 0; index < chars.length; index++) {
            int rotated = Integer.rotateLeft(state + index * -1849035505 - 585439972, 9);
            char c = chars[index];
            int shift = (rotated >>> 27 & 0xf) + 1;
            int value = c ^ rotated >>> 11 & 0xffff;
            chars[index] = (char) (((value >>> shift | value << 16 - shift) & 0xffff) - (rotated & 0xffff) & 0xffff);
            state = rotated ^ c * 587645901;
        }
        // The trace is captured on the first call for a slot and cached, so later calls for that
        // slot use the first caller's names whoever calls.
        StackTraceElement[] cached = (StackTraceElement[]) stackTraceCache[slot];
        StackTraceElement[] trace;
        if (cached != null) {
            trace = cached;
        } else {
            trace = new Throwable().getStackTrace();
            stackTraceCache[slot] = trace;
        }
        // trace[1] is the frame that called decodeString, since trace[0] is this method itself.
        StackTraceElement caller = trace[1];
        // keyBase keeps the upper bits of the xored name hash codes, xored with a constant, and
        // enters the third pass below.
        int keyBase = (caller.getClassName().hashCode() ^ caller.getMethodName().hashCode()) >> 16 ^ 0x6170;
        // Second pass: a 9-entry mask cycle, the index and specValue.
        for (int j = 0; j < chars.length; j++) {
            int value = chars[j] ^ j;
            int mask;
            switch (j % 9) {
                case 1:
                    mask = 154;
                    break;
                case 2:
                    mask = 142;
                    break;
                case 3:
                    mask = 231;
                    break;
                case 4:
                    mask = 226;
                    break;
                case 5:
                    mask = 19;
                    break;
                case 6:
                    mask = 222;
                    break;
                case 7:
                    mask = 222;
                    break;
                case 8:
                    mask = 195;
                    break;
                default:
                    mask = 159;
                    break;
            }
            chars[j] = (char) (value ^ mask ^ 0xff89 ^ specValue);
        }
        // Third pass mixes in keyBase, specKey and key with a 5-entry mask cycle.
        int second = 0;
        do {
            char c = chars[second];
            int mask;
            switch (second % 5) {
                case 1:
                    mask = 220;
                    break;
                case 2:
                    mask = 79;
                    break;
                case 3:
                    mask = 112;
                    break;
                case 4:
                    mask = 42;
                    break;
                default:
                    mask = 186;
                    break;
            }
            chars[second] = (char) (c ^ mask ^ 0x119c ^ second ^ keyBase ^ specKey ^ key);
        } while (++second < chars.length);
        // Fourth pass uses a 29-entry mask cycle, the index and keyIndex.
        int third = 0;
        do {
            char c = chars[third];
            int mask;
            switch (third % 29) {
                case 1:
                    mask = 79;
                    break;
                case 2:
                    mask = 88;
                    break;
                case 3:
                    mask = 96;
                    break;
                case 4:
                    mask = 104;
                    break;
                case 5:
                    mask = 148;
                    break;
                case 6:
                    mask = 72;
                    break;
                case 7:
                    mask = 243;
                    break;
                case 8:
                    mask = 131;
                    break;
                case 9:
                    mask = 195;
                    break;
                case 10:
                    mask = 172;
                    break;
                case 11:
                    mask = 160;
                    break;
                case 12:
                    mask = 121;
                    break;
                case 13:
                    mask = 130;
                    break;
                case 14:
                    mask = 208;
                    break;
                case 15:
                    mask = 36;
                    break;
                case 16:
                    mask = 12;
                    break;
                case 17:
                    mask = 254;
                    break;
                case 18:
                    mask = 72;
                    break;
                case 19:
                    mask = 204;
                    break;
                case 20:
                    mask = 14;
                    break;
                case 21:
                    mask = 88;
                    break;
                case 22:
                    mask = 122;
                    break;
                case 23:
                    mask = 212;
                    break;
                case 24:
                    mask = 69;
                    break;
                case 25:
                    mask = 200;
                    break;
                case 26:
                    mask = 143;
                    break;
                case 27:
                    mask = 136;
                    break;
                case 28:
                    mask = 11;
                    break;
                default:
                    mask = 57;
                    break;
            }
            chars[third] = (char) (c ^ mask ^ third ^ 0xd37c ^ keyIndex);
        } while (++third < chars.length);
        // Final pass depends only on the position, through a 10-entry mask cycle.
        for (int fourth = 0; fourth < chars.length; fourth++) {
            char c = chars[fourth];
            int mask;
            switch (fourth % 10) {
                case 1:
                    mask = 141;
                    break;
                case 2:
                    mask = 161;
                    break;
                case 3:
                    mask = 12;
                    break;
                case 4:
                    mask = 86;
                    break;
                case 5:
                    mask = 31;
                    break;
                case 6:
                    mask = 84;
                    break;
                case 7:
                    mask = 145;
                    break;
                case 8:
                    mask = 176;
                    break;
                case 9:
                    mask = 109;
                    break;
                default:
                    mask = 242;
                    break;
            }
            chars[fourth] = (char) (c ^ mask ^ 0xdf31 ^ fourth);
        }
        return new String(chars).intern();
    }

    /**
     * Settings are created in the order colorMode, colorSetting, riseSetting, fadeSetting.
     * colorSetting's visibility lambda reads colorMode whenever it runs, and colorMode is assigned
     * just above it.
     */
    public GhostTrailRenderer() {
        super();
        int mask = -1453654806;
        int offset = 73244475;
        // key and mask combine with per-call constants to give each decodeString argument and each
        // setting's last int argument, so all of them depend on seed.
        int key = seed + Integer.rotateRight(0xfc513e2b ^ 0xa95afcea, (0xa95afcea & 0xf) + 5);
        // A choice between two options, each name coming from decodeString.
        this.colorMode = new ChoiceSetting(this, decodeString((key | mask) ^ 0xb43260ec, (byte) ((key | mask) ^ 0xed7bfee7), (short) ((key | mask) ^ 0xed7b94fc), (key | mask) ^ 0x548039b0), new String[] { decodeString(1539478074, (byte) ((key | mask) ^ 0x12840133), (short) ((key | mask) ^ 0x12840638), -1174681779), decodeString((key | mask) ^ 0xe3083f58, (byte) ((key | mask) ^ 0xed7bfecf), (short) ((key | mask) ^ 0x12847de2), (key | mask) ^ 0x548039b2) }, Integer.rotateLeft(key + offset, (mask & 7) + 9) ^ 0x16504e69);
        // The default color -16711681 is 0xFF00FFFF, which onRender splits into r 0, g 255 and b
        // 255; onRender never reads the top byte.
        this.colorSetting = new ColorSetting(this, decodeString(-3037947, (byte) ((key | mask) ^ 0xed7bfeb5), (short) ((key | mask) ^ 0xed7bc16c), -1174681781), -16711681, Integer.rotateLeft(key + offset, (mask & 7) + 9) ^ 0xe6f0dcf4).visibleIf(() -> {
            int innerKey = seed + Integer.rotateRight(0xae36004c ^ 0x3f263500, (0x3f263500 & 0xf) + 5);
            return this.colorMode.isSelected(decodeString(1304958194, (byte) ((innerKey | 0x3f263500) ^ 0x80c888cb), (short) 28653, (innerKey | 0x3f263500) ^ 0xc6ccb00f));
        }, Integer.rotateLeft(key + offset, (mask & 7) + 9) ^ 0x38b99078);
        // The value is the full height added over a ghost's life, scaled by easeOut in onRender;
        // with 2.0, a ghost halfway through its life has risen 1.75.
        this.riseSetting = new NumberSetting(this, decodeString((key | mask) ^ 0xfb18b658, (byte)12, (short) ((key | mask) ^ 0x128432a9), -1174681782), 2.0f, 0.5f, 4.0f, 0.1f, Integer.rotateLeft(key + offset, (mask & 7) + 9) ^ 0xf99eaa1b);
        // The value is the lifetime in seconds, which onRender multiplies by 1000 to get
        // milliseconds.
        this.fadeSetting = new NumberSetting(this, decodeString((key | mask) ^ 0x75b0a8e1, (byte) ((key | mask) ^ 0xed7bfe8c), (short)-30466, (key | mask) ^ 0x548039b7), 2.0f, 1.0f, 4.0f, 0.1f, Integer.rotateLeft(key + offset, (mask & 7) + 9) ^ 0xf99eaa1b);
        this.ghosts = new ArrayList<>();
        this.buffers = new class_9799(16384);
    }
    
    @Override
    public void reset() {
        // super.reset runs first, then the list is emptied, so no ghost from before the reset is
        // drawn.
        super.reset();
        this.ghosts.clear();
    }
    
    /**
     * Returns ColorUtil.hue(1) while the decoded option is selected in colorMode, otherwise
     * colorSetting's value. onRender calls it once per frame, so every ghost in a frame shares one
     * color.
     */
    public int getColor() {
        int key = seed + Integer.rotateRight(0x1c8f9b76 ^ 0xb0d6de6e, (0xb0d6de6e & 0xf) + 5);
        if (this.colorMode.isSelected(decodeString(660062712, (byte) ((key | 0xb0d6de6e) ^ 0x4028218a), (short) ((key | 0xb0d6de6e) ^ 0x40280575), (key | 0xb0d6de6e) ^ 0x62c1931))) {
        	return ColorUtil.hue(1);
        }
        return this.colorSetting.getValue();
    }
    
    @EventHandler
    public void onPacket(final PacketEvent event) {
        // Only status 35 spawns a ghost; other packets and other statuses are ignored.
        if (event.getPacket() instanceof final class_2663 statusPacket && statusPacket.method_11470() == 35) {
            // The entity lookup needs mc.field_1687, so the handler does nothing while it is null.
            if (GhostTrailRenderer.mc.field_1687 == null) {
                return;
            }
            // The lookup may give null, and then nothing spawns.
            final class_1297 entity = statusPacket.method_11469(GhostTrailRenderer.mc.field_1687);
            if (entity == null) {
                return;
            }
            this.spawnGhost(entity);
        }
    }
    
    @EventHandler
    public void onClear(final ResetEvent event) {
        this.ghosts.clear();
    }
    
    /**
     * Records one snapshot of the entity; it does nothing while the module is disabled or when
     * entity is null.
     */
    public void spawnGhost(final class_1297 entity) {
        int key = seed + Integer.rotateRight(0x595970e6 ^ 0xc7831eeb, (0xc7831eeb & 0xf) + 5);
        if (!this.isEnabled() || entity == null) {
            return;
        }
        // The int passed to Ghost is derived from seed, and the yaw given here is replaced just
        // below.
        final Ghost ghost = new Ghost(entity.method_73189(), entity.method_36454(), Integer.rotateLeft(key + 73244475, (0xc7831eeb & 7) + 9) ^ 0xd231b6e5);
        // class_1309 entities take their yaw from method_73188; others keep method_36454.
        if (entity instanceof final class_1309 living) {
            ghost.yaw = living.method_73188();
        }
        else {
            ghost.yaw = entity.method_36454();
        }
        // Only class_1309 entities get lean and part angles. For any other entity every angle
        // stays 0, so onRender gives each part the plain body matrix.
        if (entity instanceof final class_1309 living) {
            // lean is the difference of two angles, passed through method_15393 and then
            // method_15363 with -75 and 75; onRender applies it to part 0 only.
            ghost.lean = class_3532.method_15363(class_3532.method_15393(living.method_5791() - living.method_73188()), -75.0f, 75.0f);
            final float limb = living.field_42108.method_48569();
            // amount is capped at 1, so an input of 1.7 swings exactly as far as 1.0.
            final float amount = Math.min(living.field_42108.method_48566(), 1.0f);
            // Part 0 takes method_36455 directly as degrees, while part 1 is never set and stays
            // 0.
            ghost.partAngles[0] = living.method_36455();
            // Parts 2 and 3 share the 0.6662 rate but are 3.1415927 apart in phase, with factor
            // 2.0 * 0.5; parts 4 and 5 pair the same way with factor 1.4. Each result goes through
            // Math.toDegrees because onRender rotates in degrees.
            ghost.partAngles[2] = (float)Math.toDegrees(class_3532.method_15362(limb * 0.6662f + 3.1415927f) * 2.0f * amount * 0.5f);
            ghost.partAngles[3] = (float)Math.toDegrees(class_3532.method_15362(limb * 0.6662f) * 2.0f * amount * 0.5f);
            ghost.partAngles[4] = (float)Math.toDegrees(class_3532.method_15362(limb * 0.6662f) * 1.4f * amount);
            ghost.partAngles[5] = (float)Math.toDegrees(class_3532.method_15362(limb * 0.6662f + 3.1415927f) * 1.4f * amount);
        }
        this.ghosts.add(ghost);
    }
    
    @EventHandler
    public void onRender(final RenderEvent event) {
        // Skips all work when no ghost exists or when mc.field_1724 or mc.field_1687 is null.
        if (this.ghosts.isEmpty() || GhostTrailRenderer.mc.field_1724 == null || GhostTrailRenderer.mc.field_1687 == null) {
            return;
        }
        final long now = System.currentTimeMillis();
        // For example, a fade value of 2.0 gives fadeMs 2000.
        final long fadeMs = (long)(this.fadeSetting.getValue() * 1000.0f);
        final float riseDist = this.riseSetting.getValue();
        final int color = this.getColor();
        final int cr = color >> 16 & 255;
        final int cg = color >> 8 & 255;
        final int cb = color & 255;
        final class_4587 stack = event.getMatrixStack();
        final class_243 cam = GhostTrailRenderer.mc.field_1773.method_19418().method_71156();
        final Iterator<Ghost> iterator = this.ghosts.iterator();
        while (iterator.hasNext()) {
            final Ghost ghost = iterator.next();
            // A ghost 1000 ms old with fadeMs 2000 has progress 0.5. At 1.0 or more it is dropped
            // through the iterator, which allows removal while looping.
            final float progress = (float)(now - ghost.spawnTime) / fadeMs;
            if (progress >= 1.0f) {
                iterator.remove();
                continue;
            }
            // Cubic ease-out: at progress 0.5, easeOut = 1 - 0.125 = 0.875, so with riseDist 2.0
            // the ghost sits 1.75 higher.
            final float easeOut = 1.0f - (1.0f - progress) * (1.0f - progress) * (1.0f - progress);
            // Alpha ramps up over the first eighth of life (250 ms at fadeMs 2000), then holds,
            // then from progress 0.55 falls linearly to 0 at 1.0; progress 0.775 gives fadeOut
            // 0.5.
            final float fadeIn = Math.min(progress * 8.0f, 1.0f);
            final float fadeOut = (progress > 0.55f) ? (1.0f - (progress - 0.55f) / 0.45f) : 1.0f;
            ghost.alpha = fadeIn * fadeOut;
            // Positions are taken relative to cam before translating, so the stack works in
            // camera-relative space.
            final double wx = ghost.posX - cam.field_1352;
            final double wy = ghost.posY - cam.field_1351 + easeOut * riseDist;
            final double wz = ghost.posZ - cam.field_1350;
            stack.method_22903();
            stack.method_22904(wx, wy, wz);
            // The spin adds 40 degrees over a full life, so a ghost has turned 20 degrees by
            // halfway.
            stack.method_22907(class_7833.field_40716.rotationDegrees(-ghost.yaw + progress * 40.0f));
            // Parts with no angle copy the body matrix. The others translate to their pivot,
            // rotate, and translate back, inside a method_22903/method_22909 pair that leaves the
            // body frame intact.
            for (int p = 0; p < GhostTrailRenderer.partCount; ++p) {
                final float limbDeg = ghost.partAngles[p];
                final float leanDeg = (p == 0) ? ghost.lean : 0.0f;
                if (limbDeg == 0.0f && leanDeg == 0.0f) {
                    ghost.partMatrices[p].set(stack.method_23760().method_23761());
                }
                else {
                    final float[] pivot = GhostTrailRenderer.partPivots[p];
                    stack.method_22903();
                    stack.method_46416(pivot[0], pivot[1], pivot[2]);
                    // Lean rotates about the same axis as the yaw and comes before the limb
                    // rotation about field_40714.
                    if (leanDeg != 0.0f) {
                        stack.method_22907(class_7833.field_40716.rotationDegrees(-leanDeg));
                    }
                    if (limbDeg != 0.0f) {
                        stack.method_22907(class_7833.field_40714.rotationDegrees(limbDeg));
                    }
                    stack.method_46416(-pivot[0], -pivot[1], -pivot[2]);
                    ghost.partMatrices[p].set(stack.method_23760().method_23761());
                    stack.method_22909();
                }
            }
            // Closes the body frame. The head frame sits 1.1 above the ghost and takes its
            // rotation from mc.field_1773.method_19418() instead of yaw, so the head quads don't
            // turn with the body.
            stack.method_22909();
            stack.method_22903();
            stack.method_22904(wx, wy + 1.1, wz);
            stack.method_22907(GhostTrailRenderer.mc.field_1773.method_19418().method_23767());
            ghost.headMatrix.set(stack.method_23760().method_23761());
            stack.method_22909();
        }
        // Every ghost may have expired in the loop above, which leaves nothing to submit.
        if (this.ghosts.isEmpty()) {
            return;
        }
        // The draw passes run only after every matrix is built, since each pass reads partMatrices
        // and headMatrix.
        final class_4597.class_4598 consumers = class_4597.method_22991(this.buffers);
        class_4588 consumer = consumers.method_73477(GhostTrailRenderer.quadLayer);
        for (final Ghost ghost : this.ghosts) {
            // Faces use 25% of the ghost's alpha, so a fully visible ghost gives (int)63.75 = 63.
            // A ghost whose value truncates to 0 is skipped.
            final int alpha = (int)(ghost.alpha * 0.25f * 255.0f);
            if (alpha <= 0) {
                continue;
            }
            for (int part = 0; part < GhostTrailRenderer.partCount; ++part) {
                drawBoxFaces(consumer, ghost.partMatrices[part], GhostTrailRenderer.partBoxes[part], cr, cg, cb, alpha);
            }
        }
        consumer = consumers.method_73477(GhostTrailRenderer.lineLayer);
        for (final Ghost ghost : this.ghosts) {
            // Outlines use 45%, so a fully visible ghost gives (int)114.75 = 114.
            final int alpha = (int)(ghost.alpha * 0.45f * 255.0f);
            if (alpha <= 0) {
                continue;
            }
            for (int part = 0; part < GhostTrailRenderer.partCount; ++part) {
                drawBoxEdges(consumer, ghost.partMatrices[part], GhostTrailRenderer.partBoxes[part], cr, cg, cb, alpha);
            }
        }
        consumer = consumers.method_73477(GhostTrailRenderer.ghostLayer);
        for (final Ghost ghost : this.ghosts) {
            // ghostLayer quads span ±1.5 at up to alpha 110, and the glowLayer pass below spans
            // ±0.7 at up to 160; drawQuad itself skips alpha 0.
            drawQuad(consumer, ghost.headMatrix, cr, cg, cb, (int)(110.0f * ghost.alpha), 1.5f);
        }
        consumer = consumers.method_73477(GhostTrailRenderer.glowLayer);
        for (final Ghost ghost : this.ghosts) {
            drawQuad(consumer, ghost.headMatrix, cr, cg, cb, (int)(160.0f * ghost.alpha), 0.7f);
        }
        // method_22993 submits what all four passes buffered, so it must follow the last pass.
        consumers.method_22993();
    }
    
    /**
     * Emits 24 vertices, four for each of six faces, all through mat.
     */
    private static void drawBoxFaces(final class_4588 consumer, final Matrix4f mat, final float[] box, final int r, final int g, final int b, final int alpha) {
        int key = seed + Integer.rotateRight(0x230d0738 ^ 0x6404eced, (0x6404eced & 0xf) + 5);
        for (final int[] face : GhostTrailRenderer.quadFaces) {
            for (final int c : face) {
                consumer.method_22918(mat, boxCoord(box, c, 0, Integer.rotateLeft(key + 73244475, (0x6404eced & 7) + 9) ^ 0x8929632f), boxCoord(box, c, 1, Integer.rotateLeft(key + 73244475, (0x6404eced & 7) + 9) ^ 0x8929632f), boxCoord(box, c, 2, Integer.rotateLeft(key + 73244475, (0x6404eced & 7) + 9) ^ 0x8929632f)).method_1336(r, g, b, alpha);
            }
        }
    }
    
    /**
     * Emits two vertices per edge for the line layer, 24 in all.
     */
    private static void drawBoxEdges(final class_4588 consumer, final Matrix4f mat, final float[] box, final int r, final int g, final int b, final int alpha) {
        int mask = 1583837712;
        int offset = 73244475;
        int shiftSeed = 1234728571;
        int key = seed + Integer.rotateRight(0x7728d694 ^ 0x4998767b, (0x4998767b & 0xf) + 5);
        for (final int[] e : GhostTrailRenderer.lineEdges) {
            consumer.method_22918(mat, boxCoord(box, e[0], 0, Integer.rotateLeft(key + offset, (shiftSeed & 7) + 9) ^ mask), boxCoord(box, e[0], 1, Integer.rotateLeft(key + offset, (shiftSeed & 7) + 9) ^ mask), boxCoord(box, e[0], 2, Integer.rotateLeft(key + offset, (shiftSeed & 7) + 9) ^ mask)).method_1336(r, g, b, alpha);
            consumer.method_22918(mat, boxCoord(box, e[1], 0, Integer.rotateLeft(key + offset, (shiftSeed & 7) + 9) ^ mask), boxCoord(box, e[1], 1, Integer.rotateLeft(key + offset, (shiftSeed & 7) + 9) ^ mask), boxCoord(box, e[1], 2, Integer.rotateLeft(key + offset, (shiftSeed & 7) + 9) ^ mask)).method_1336(r, g, b, alpha);
        }
    }
    
    /**
     * Draws a square in the matrix's XY plane from -s to s, with UVs from 0 to 1 and the same
     * class_4608.field_21444, 15728880 and (0, 0, 1) values on every vertex.
     */
    private static void drawQuad(final class_4588 consumer, final Matrix4f mat, final int r, final int g, final int bl, final int alpha, final float s) {
        if (alpha <= 0) {
            return;
        }
        consumer.method_22918(mat, -s, -s, 0.0f).method_1336(r, g, bl, alpha).method_22913(0.0f, 1.0f).method_22922(class_4608.field_21444).method_60803(15728880).method_22914(0.0f, 0.0f, 1.0f);
        consumer.method_22918(mat, s, -s, 0.0f).method_1336(r, g, bl, alpha).method_22913(1.0f, 1.0f).method_22922(class_4608.field_21444).method_60803(15728880).method_22914(0.0f, 0.0f, 1.0f);
        consumer.method_22918(mat, s, s, 0.0f).method_1336(r, g, bl, alpha).method_22913(1.0f, 0.0f).method_22922(class_4608.field_21444).method_60803(15728880).method_22914(0.0f, 0.0f, 1.0f);
        consumer.method_22918(mat, -s, s, 0.0f).method_1336(r, g, bl, alpha).method_22913(0.0f, 0.0f).method_22922(class_4608.field_21444).method_60803(15728880).method_22914(0.0f, 0.0f, 1.0f);
    }
    
    // Picks the min or max coordinate of a box on one axis, by the corner's bit for that axis
    private static float boxCoord(final float[] box, final int corner, final int axis, final int key) {
        // Corner 6 (binary 110) has bit 0 clear, so axis 0 gives box[0], the min x; bit 1 is set,
        // so axis 1 gives box[4], the max y.
        final boolean max = (corner >> axis & 0x1) != 0x0;
        return max ? box[axis + 3] : box[axis];
    }
    
    /**
     * One snapshot per ghost. Position and spawn time are fixed at creation, spawnGhost sets yaw,
     * lean and partAngles once, and onRender rewrites alpha and the matrices every frame through
     * set, so frames allocate no matrices.
     */
    @Environment(EnvType.CLIENT)
    private static class Ghost {
        public static final int seed;
        final double posX;
        final double posY;
        final double posZ;
        float yaw;
        float alpha;
        final long spawnTime;
        final float[] partAngles;
        final Matrix4f[] partMatrices;
        final Matrix4f headMatrix;
        float lean;
        
        Ghost(final class_243 pos, final float yaw, final int key) {
            // The arrays are sized by partCount, which the outer static initializer sets before
            // any Ghost is created.
            this.partAngles = new float[GhostTrailRenderer.partCount];
            this.partMatrices = new Matrix4f[GhostTrailRenderer.partCount];
            this.headMatrix = new Matrix4f();
            this.posX = pos.field_1352;
            this.posY = pos.field_1351;
            this.posZ = pos.field_1350;
            this.yaw = yaw;
            // Uses the same clock as onRender's now, so progress measures wall time since spawn.
            this.spawnTime = System.currentTimeMillis();
            for (int i = 0; i < GhostTrailRenderer.partCount; ++i) {
                this.partMatrices[i] = new Matrix4f();
            }
        }
        
        static {
            // The nested class derives its own seed from its own class and a separate constant.
            seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 317993533);
        }
    }
}
