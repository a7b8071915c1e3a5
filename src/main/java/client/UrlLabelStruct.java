/*
 * A JNA structure with two byte-array fields, laid out url then label, each used as a
 * zero-terminated UTF-8 text buffer. Class setup unpacks a byte string into the two-slot keys
 * table. The constructor sizes both buffers with decode, which reads that table, so buffer lengths
 * follow from the class key. setUrl and setLabel fill the buffers through writeBytes.
 */
package client;

import com.sun.jna.Structure;

import java.lang.invoke.MethodHandles;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

@Structure.FieldOrder({"url", "label"})
@Environment(EnvType.CLIENT)
public class UrlLabelStruct extends Structure {
    // Declared before the static block, so it is already set when that block mixes it into keys;
    // static initializers run in textual order.
    public static final int key = KeyProvider.derive(MethodHandles.lookup().lookupClass(), -1862414257);
    public byte[] url, label;
    // Filled once by the static block; decode indexes it, so every index it computes must be 0 or
    // 1.
    private static final int[] keys = new int[2];

    static {
        try {
            // unpack big-endian words and mix them with the class key
            byte[] bytes = "A_i\u00cb\u00bb\u00e0\u00cb\u0081".getBytes("ISO-8859-1");
            int index = 0;
            int offset = 0;
            // Each pass reads four bytes, so the byte count must be a nonzero multiple of four and
            // give no more words than keys holds; ISO-8859-1 turns each char into one byte.
            do {
                int word = (bytes[offset] & 0xff) << 24
                        | ((bytes[offset + 1] & 0xff) << 16 | ((bytes[offset + 2] & 0xff) << 8 | bytes[offset + 3] & 0xff));
                keys[index] = word ^ (0x371ce581 ^ key);
                index++;
                offset += 4;
            } while (offset < bytes.length);
        } catch (Throwable thrown) {
            // A failure here escapes class initialization, so the class cannot be loaded.
            throw rethrow(thrown);
        }
    }

    // Clears the whole target, then copies at most target.length - 1 bytes, so the last byte stays
    // zero; null is written as an empty string. For an 8-byte target and an 11-byte string, 7
    // bytes are copied and target[7] stays 0. A zero-length target gives length -1, and arraycopy
    // throws.
    public static void writeBytes(byte[] target, String value, int token) {
        if (value == null) {
            value = "";
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // leave room for a trailing zero byte
        int length = Math.min(bytes.length, target.length - 1);
        Arrays.fill(target, (byte) 0);
        System.arraycopy(bytes, 0, target, 0, length);
    }

    // Writes into the url buffer, so the constructor must already have allocated it; the token is
    // remixed before the call.
    public void setUrl(String value, int token) {
        writeBytes(url, value,
                token & 0xa6d34ca1 ^ ((((token | 0xa6d34ca1) ^ 0x2d490ce4 ^ 0x6102d73a) - -2017782036 + 429117185 ^ 0x2a0f7cb5)
                - -445973829 + 889264663 ^ 0x9f964453));
    }

    // Same as setUrl, but for the label buffer, with its own token mix.
    public void setLabel(String value, int token) {
        writeBytes(label, value,
                token & 0x10024f1b ^ ((((token | 0x10024f1b) ^ 0x718ee5f3) - 435973447 ^ 0x17cb49f5) - -376998842 - 862986976
                - 1394280304 - -1827391491 ^ 0x6c7257f7));
    }

    public UrlLabelStruct() {
        super();
        int salt = -1917347421;
        // Both buffer sizes depend on mixedKey, acc and state, and each step below changes acc or
        // state in turn, so reordering these statements changes both sizes.
        int mixedKey = key + Integer.rotateRight(0x44b1d427 ^ 0x8db799a3, (0x8db799a3 & 0xf) + 5);
        int acc = ((mixedKey | salt) ^ 0xa023781a) + 1835236970;
        int state = (mixedKey | salt) ^ 0xbb56c4ed;
        acc += state ^ 0x2ee7d7c6;
        state = (mixedKey | salt) ^ 0xbd5ea1d;
        // buffer sizes are derived from the class key
        url = new byte[decode((acc - (state ^ 0xacb07e9) ^ (state ^ 0xbdbdb16c) ^ (state ^ 0x9e63f56a)) + (state ^ 0x25925bb8)
                ^ (state ^ 0xd870963d) ^ (state ^ 0xe26fbd9f) ^ (state ^ 0x5a94d023),
                mixedKey & (state ^ 0x599d8805) ^ ((acc + (state ^ 0x68fc039c) ^ (state ^ 0x87558977)) + (state ^ 0x8b8a2739)
                - (state ^ 0x65e78c66) - (state ^ 0x2116b8bb) + (state ^ 0x8af7f41a) ^ (state ^ 0x909da391)))];
        state = (mixedKey | salt) ^ 0x8ebf5ff0;
        acc += state ^ 0x420a2e27;
        state = (mixedKey | salt) ^ 0x1aac89dc;
        label = new byte[decode(((acc - (state ^ 0x3807b1d3) - (state ^ 0xe15753ca) ^ (state ^ 0x75a51e3b)) + (state ^ 0x69c37104)
                ^ (state ^ 0x1a4557c6)) + (state ^ 0x4acd8969) ^ (state ^ 0x3476fc23),
                mixedKey & (state ^ 0x48e4ebc4) ^ ((acc ^ (state ^ 0x165b857e)) + (state ^ 0xc468699a) - (state ^ 0x39114018)
                + (state ^ 0xb61b05f9) - (state ^ 0xa87bff75) - (state ^ 0x9a9b5eec) ^ (state ^ 0x80f672c4)))];
    }

    // Picks a keys entry by index xored with a constant built from base, then xors in seed and
    // index and folds in a fixed chain of base-only constants, so only the keys entry, seed and
    // index vary between calls.
    private static int decode(int index, int seed) {
        int base = 1327424425;
        return ((keys[index
                ^ ((base + 1391034956 ^ 0x975c6e35 ^ 0xe6d7ccf0 ^ 0xfcbdefb7) - 833042745 ^ 0x96063146 ^ 0xb21aee47)] ^ seed
                ^ index) + ((base - 1129900684 + 1690166803 ^ 0x573a2116) - 1354728953 - 212955354 + 487988912 ^ 0x29043aae)
                - ((base - 1695567472 - 1501582324 ^ 0xfb049f9b) - 668746324 + 851658084 ^ 0x8a5e949b ^ 0xa7eb778d)
                - (base + 505153500 + 376138578 + 1720892528 + 251241755 - -91346643 + 1280518442 ^ 0xa7347b4f)
                - (base - 1429493106 - 817092442 - -757656249 - 1265973964 - 366730318 ^ 0xf2fe95c8 ^ 0x884e2818)
                + ((base + 1568993652 ^ 0xc6504038) - 1287265034 - 906377193 - 1644845708 - -566550732 ^ 0x258d5776)
                + ((base - 1949964346 - 338474399 ^ 0xdc008519) - 25503903 - -848241042 ^ 0x4f05f0e2 ^ 0x8dc8ac2c)
                + ((base - -853535376 - 2008655347 - 2055770918 ^ 0x1e619e0a) - 1170780111 ^ 0xd404ae8b ^ 0x7442f9af)
                + ((base + 579965724 - 462367154 - -990495453 - 1238332256 ^ 0x912812f9) - -664306621 ^ 0x29931dba)
                + ((base - 385077034 ^ 0x68f34091) - 806282405 - 1284437078 - 254308048 + 85517727 ^ 0x61e1cdc1)
                + ((base + 1918893786 - 2038949815 - 146405674 - -1755496203 ^ 0x246c3769) + 1282202212 ^ 0xffc72090)
                ^ ((base - 1885847415 - -1267695161 - 1396907566 ^ 0x8a3c6ec8) - 1085495637 - -1349011754 ^ 0xc7fee6b7)
                ^ ((base - -1866315772 + 855992938 - 870035131 ^ 0xd12c488b) + 1645912583 ^ 0xf5d9262d ^ 0x44084d13))
                - (base - 1016346286 - -244989643 - 248138694 + 2053324855 + 481662741 - 118939235 ^ 0x975200bd)
                ^ (((base ^ 0x928f02eb) - 396436423 ^ 0x13516887) - 1159040431 - 261244046 - 259036123 ^ 0xeab78f4e)
                ^ (base - 1973679447 - 1338812274 + 1500153504 - 18301129 + 41789251 - 501503549 ^ 0x89157e04);
    }

    // Casts to an inferred unchecked type so that a checked throwable can be thrown without a
    // throws clause; it never returns, so the caller's throw statement is never reached.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
