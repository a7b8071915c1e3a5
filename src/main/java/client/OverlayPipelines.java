/*
 * Builds one render pipeline and a few fixed vectors when the class loads. The static block first
 * fills stringTable, then calls decryptChars to turn table entries into the pipeline location, two
 * shader identifiers and a uniform name, and registers a pipeline that blends translucently with
 * no depth test, depth write or culling. decryptChars reads stringTable and stackTraceCache, so no
 * call to it may run before the first pass of the static block has set them.
 */
package client;

import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.DepthTestFunction;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.lang.invoke.MethodHandles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10789;
import net.minecraft.class_10799;
import net.minecraft.class_290;
import net.minecraft.class_2960;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

import unnamed.KeyProvider;

@Environment(value=EnvType.CLIENT)
public class OverlayPipelines {
    /**
     * Derived once from this class and a constant; the static block uses it to unmask the length
     * of each packed segment.
     */
    public static final int key = KeyProvider.derive(MethodHandles.lookup().lookupClass(), -971366051);
    /**
     * Location, vertex shader and fragment shader identifiers, each built from two strings
     * returned by decryptChars and handed to the pipeline builder.
     */
    private static final class_2960 pipelineLocation;
    private static final class_2960 vertexShader;
    private static final class_2960 fragmentShader;
    /**
     * Fixed values kept for the class's lifetime: a zero vector, an identity matrix and an opaque
     * white RGBA colour with every component at 1.
     */
    private static final Vector3f origin;
    private static final Matrix4f identityMatrix;
    private static final Vector4f white;
    private static final RenderPipeline pipeline;
    /**
     * Unpacked entries; decryptChars picks one by XORing its third argument with 0xDDDC6741.
     */
    private static final String[] stringTable;
    /**
     * Parallel to stringTable: slot i holds the stack trace captured on the first decryptChars
     * call for entry i.
     */
    private static final Object[] stackTraceCache;

    static {
        // unpacks the string table on the first pass, then builds the pipeline
        int n = key;
        // Starts at -1 so the first loop pass unpacks the table; once it is set to 0, the next
        // pass assigns the fields and leaves the loop.
        int n2 = -1;
        char[] lengths = "".toCharArray();
        String string = "";
        int n3 = 0x13E3DF8E ^ n;
        String[] stringArray = new String[lengths.length];
        while (true) {
            int n4 = 0;
            int n5 = 0;
            if (n2 == 0) {
                // Must be assigned before the decryptChars calls that follow, since those read
                // both arrays; the cache gets one slot per entry.
                stringTable = stringArray;
                stackTraceCache = new Object[stringArray.length];
                pipelineLocation = class_2960.method_60655(OverlayPipelines.decryptChars((short)6268, 799300541, -572758208), OverlayPipelines.decryptChars((short)29952, -1005777409, -572758205));
                vertexShader = class_2960.method_60655(OverlayPipelines.decryptChars((short)-26583, -1671074497, -572758206), OverlayPipelines.decryptChars((short)-32060, 1534916989, -572758203));
                fragmentShader = class_2960.method_60655(OverlayPipelines.decryptChars((short)-12441, 598926722, -572758204), OverlayPipelines.decryptChars((short)-9337, -961408834, -572758201));
                origin = new Vector3f(0.0f, 0.0f, 0.0f);
                identityMatrix = new Matrix4f();
                white = new Vector4f(1.0f, 1.0f, 1.0f, 1.0f);
                // Starts from one base snippet, sets the three identifiers, a vertex format, one
                // uniform whose name also comes from decryptChars, translucent blending, no depth
                // test, no depth write and no culling, then passes the result to
                // class_10799.method_67887.
                pipeline = class_10799.method_67887(RenderPipeline.builder(new RenderPipeline.Snippet[]{class_10799.field_60125}).withLocation(pipelineLocation).withVertexShader(vertexShader).withFragmentShader(fragmentShader).withVertexFormat(class_290.field_60033, VertexFormat.class_5596.field_27379).withUniform(OverlayPipelines.decryptChars((short)-5968, -1827065692, -572758202), class_10789.field_60031).withBlend(BlendFunction.TRANSLUCENT).withDepthTestFunction(DepthTestFunction.NO_DEPTH_TEST).withDepthWrite(false).withCull(false).build());
                break;
            }
            do {
                // Each length char XORed with n3 gives the size of the next segment, and n5 is
                // that segment's start offset within the packed text.
                int n6 = lengths[n4] ^ n3;
                char[] cArray = string.substring(n5, n5 + n6).toCharArray();
                int n7 = 0;
                do {
                    int n8;
                    // A five-value key repeats along the segment, so char i is XORed with the
                    // value at position i % 5.
                    switch (n7 % 5) {
                        case 1: {
                            n8 = 163;
                            break;
                        }
                        case 2: {
                            n8 = 219;
                            break;
                        }
                        case 3: {
                            n8 = 214;
                            break;
                        }
                        case 4: {
                            n8 = 83;
                            break;
                        }
                        default: {
                            n8 = 95;
                        }
                    }
                    cArray[n7] = (char)(cArray[n7] ^ n8);
                } while (++n7 < cArray.length);
                stringArray[n4] = new String(cArray).intern();
                n5 += n6;
            } while (++n4 < lengths.length);
            n2 = 0;
        }
    }

    private static String decryptString(int n) {
        return OverlayPipelines.decryptChars((short)-5466, 609149273, (n | 0x57A1A674) ^ 0x2A7F81BD);
    }

    /**
     * Returns table entry n2 ^ 0xDDDC6741 after four passes over its chars: a chained pass driven
     * by a rolling state, then three XOR passes using position tables of 27, 8 and 22 values that
     * also mix in a hash of the calling frame, n2, n and s. Changing any argument or the calling
     * method yields different chars.
     */
    private static String decryptChars(short s, int n, int n2) {
        int n3 = n2 ^ 0xDDDC6741;
        char[] cArray = stringTable[n3].toCharArray();
        int n4 = 0xFAB78B17 ^ n3 * 1034733771;
        for (int i = 0; i < cArray.length; ++i) {
            n4 = Integer.rotateLeft(n4 + i * 1769105835 + 37501940, 9);
            char c = cArray[i];
            // The shift count lies in 1 to 16; at 16 the rotation below leaves n6 unchanged, and
            // at 1 it moves bit 0 to bit 15, so 0x0001 becomes 0x8000.
            int n5 = 1 + (n4 >>> 27 & 0xF);
            int n6 = c ^ n4 >>> 11 & 0xFFFF;
            cArray[i] = (char)((n6 >>> n5 | n6 << 16 - n5) & 0xFFFF);
            cArray[i] = (char)((cArray[i] & 0xFFFF) - (n4 & 0xFFFF));
            cArray[i] = (char)(cArray[i] & 0xFFFF);
            // The state takes in the input char as it was before this pass, so each output depends
            // on every earlier char and the pass must run from the start in order.
            n4 ^= c * -2099811001;
        }
        // The first call for an entry captures the stack and later calls reuse it, so the frame
        // that keys an entry is always the one seen on its first call.
        StackTraceElement[] stackTraceElementArray = (StackTraceElement[])stackTraceCache[n3];
        if (stackTraceElementArray == null) {
            stackTraceElementArray = new Throwable().getStackTrace();
            stackTraceCache[n3] = stackTraceElementArray;
        }
        // the caller's class and method names take part in the key
        StackTraceElement stackTraceElement = stackTraceElementArray[1];
        int n7 = (stackTraceElement.getClassName().hashCode() ^ stackTraceElement.getMethodName().hashCode()) >> 16 ^ 0x4FF7;
        for (int i = 0; i < cArray.length; ++i) {
            char c = cArray[i];
            int n8 = switch (i % 27) {
                case 0 -> 56;
                case 1 -> 143;
                case 2 -> 154;
                case 3 -> 95;
                case 4 -> 102;
                case 5 -> 158;
                case 6 -> 63;
                case 7 -> 123;
                case 8 -> 208;
                case 9 -> 226;
                case 10 -> 229;
                case 11 -> 156;
                case 12 -> 4;
                case 13 -> 161;
                case 14 -> 77;
                case 15 -> 8;
                case 16 -> 168;
                case 17 -> 156;
                case 18 -> 62;
                case 19 -> 228;
                case 20 -> 108;
                case 21 -> 201;
                case 22 -> 53;
                case 23 -> 175;
                case 24 -> 61;
                case 25 -> 206;
                case 26 -> 170;
                default -> throw new AssertionError();
            };
            cArray[i] = (char)(c ^ 0xDC1 ^ n8 ^ i ^ n2 ^ n7);
        }
        int j = 0;
        // This do-while reads cArray[0] before testing the length, so an empty entry throws
        // ArrayIndexOutOfBoundsException here.
        do {
            char c = cArray[j];
            int n9 = switch (j % 8) {
                case 0 -> 79;
                case 1 -> 43;
                case 2 -> 3;
                case 3 -> 104;
                case 4 -> 19;
                case 5 -> 254;
                case 6 -> 168;
                case 7 -> 207;
                default -> throw new AssertionError();
            };
            // s is sign-extended to int, for example (short)-5968 becomes -5968, but only the low
            // 16 bits of the XOR are kept.
            cArray[j] = (char)(c ^ n9 ^ j ^ 0x19F6 ^ n ^ s);
        } while (++j < cArray.length);
        int k = 0;
        do {
            char c = cArray[k];
            int n10 = switch (k % 22) {
                case 0 -> 15;
                case 1 -> 120;
                case 2 -> 170;
                case 3 -> 144;
                case 4 -> 23;
                case 5 -> 29;
                case 6 -> 153;
                case 7 -> 56;
                case 8 -> 255;
                case 9 -> 139;
                case 10 -> 144;
                case 11 -> 71;
                case 12 -> 81;
                case 13 -> 134;
                case 14 -> 44;
                case 15 -> 178;
                case 16 -> 234;
                case 17 -> 183;
                case 18 -> 53;
                case 19 -> 15;
                case 20 -> 124;
                case 21 -> 66;
                default -> throw new AssertionError();
            };
            cArray[k] = (char)(c ^ n10 ^ k ^ 0xF867);
        } while (++k < cArray.length);
        return new String(cArray).intern();
    }

    private static String decryptAltString(int n) {
        return OverlayPipelines.decryptChars((short)-12413, (n | 0xB2F3498B) ^ 0x2A468FCC, -572758199);
    }

    private static String decryptOtherString(int n) {
        return OverlayPipelines.decryptChars((short)9877, (n | 0xACDC9C9B) ^ 0x46490393, -572758200);
    }
}
