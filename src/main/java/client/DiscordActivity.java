/*
 * A native struct for a rich-presence activity, handed to native code through JNA. The FieldOrder
 * annotation fixes the memory layout, so the field declarations and that list must stay in step.
 * The constructor sizes the four text buffers through mixTableWord and creates the nested structs.
 * The setters copy strings into those fixed buffers as zero-filled, truncated UTF-8 bytes.
 */
package client;

import com.sun.jna.Structure;

import java.lang.invoke.MethodHandles;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
@Structure.FieldOrder({
    "applicationId",
    "name",
    "secondLine",
    "type",
    "state",
    "details",
    "timestamps",
    "assets",
    "party",
    "secrets",
    "instance",
    "buttons"
})
public class DiscordActivity extends Structure {

    // xorKey is derived by KeyProvider from this class and a fixed seed; the key table and the
    // buffer sizes both depend on it.
    public static final int xorKey = KeyProvider.derive(MethodHandles.lookup()
            .lookupClass(), 1729208240);

    private static final int[] keyTable;
    static {
        byte[] key = "".getBytes(StandardCharsets.ISO_8859_1);
        keyTable = new int[4];
        int i = 0;
        int j = 0;
        do {
            // Each table word packs four key bytes with the first byte highest, then XORs in
            // xorKey mixed with a constant.
            keyTable[i] = ((key[j] & 0xFF) << 24 | (key[j + 1] & 0xFF) << 16 | (key[j + 2] & 0xFF) << 8 | key[j + 3] & 0xFF) ^ (xorKey ^ 0x1d062e0d);
            i++;
            j += 4;
        } while (j < key.length);
    }

    // Picks a keyTable word at an index built from the first argument, then mixes in the value and
    // the index through fixed add, subtract and XOR steps. The result is used as an array length,
    // so a negative result would make the constructor throw NegativeArraySizeException.
    private static int mixTableWord(final int index, final int value) {
        final int base = -1729088630;
        return (((((keyTable[index
                ^ ((base + 110303354 - 2004824700 - -785010661 - -1233623740 ^ 0x8c09a325) - 9599900 ^ 0x8ce879f2)] ^ value
                ^ index) + ((base + 423355194 ^ 0x440ede7f) - 2091754359 - 1992482002 + 1212812421 - 453954787 ^ 0x908d6eaa)
                ^ (((base ^ 0x9b75ae54) - 1141072003 ^ 0xe8b54b6a) - 1383923664 - -769661241 ^ 0x80e4afe1 ^ 0x64c20f75))
                - ((base ^ 0xa2c8e8e7 ^ 0x9bb25c29) - 225129051 + 535413149 - -741142000 + 1885582196 ^ 0xe4dac5ad)
                ^ ((base - 1523824923 - 264147297 - 1278246089 ^ 0xf73669e4 ^ 0x5f5cda5c) - -1335831363 ^ 0xe40b3e07))
                + (base - 1495983183 - 905597599 - -461770578 + 629439625 - 1185786188 ^ 0xab68732 ^ 0xe66a00d4)
                ^ ((base - 85656379 + 1905287398 - -1710429278 ^ 0x14314ad3 ^ 0xb6341bc8) + 672619515 ^ 0xddb9a5e9))
                + ((base - 1717280318 - -1322188384 + 1082123277 ^ 0xba1dedb5 ^ 0xfad68a43) - -1900263219 ^ 0x89d98643)
                + ((base ^ 0xac873d40 ^ 0x4c071a33 ^ 0xeac96658) - 565576454 + 806830901 ^ 0x5f0e826a ^ 0x8bf1a9d1)
                - ((base - 237293990 - 1195825135 ^ 0x282b18b5) - 2140402008 - 1910789926 ^ 0x508f4a2a ^ 0x275a722d)
                + ((base - -833201846 ^ 0x209a6902) + 1803953132 + 1373698740 - -933903386 - -11402451 ^ 0xdf47ba48)
                ^ (base - -1246839402 + 777883774 - -689086611 - -772741389 - 110425117 ^ 0xc448a9a1 ^ 0x766f5c8c)
                ^ ((base ^ 0x1038cbae ^ 0xf3537547 ^ 0x30554725) + 2128668921 - 887685492 ^ 0x5abb6c80 ^ 0xf2ee0197))
                + (base - -1187972729 - -872339211 - -1113074496 - 1614570469 - -1432414143 - -813524024 ^ 0xbade030);
    }

    public DiscordActivity() {
        super();
        // keySeed combines xorKey with a rotated constant. Each size call below masks it and XORs
        // a different constant, so each buffer gets its own length.
        final int keySeed = xorKey + Integer.rotateRight(0x1b80f3b2 ^ 0xef6bddd8, (0xef6bddd8 & 0xf) + 5);
        // Buffer sizes are derived from the key table.
        name = new byte[mixTableWord(0xA7255282, keySeed & 0xEF6BDDD8 ^ 0xD7D0CE24)];
        secondLine = new byte[mixTableWord(0xA7255283, keySeed & 0xEF6BDDD8 ^ 0xFC8F393F)];
        state = new byte[mixTableWord(0xA7255280, keySeed & 0xEF6BDDD8 ^ 0x52EE0E73)];
        details = new byte[mixTableWord(0xA7255281, keySeed & 0xEF6BDDD8 ^ 0x79BEE79F)];
        // JNA embeds a Structure field by value, so these nested structs are created here to form
        // part of this struct's memory before it is written.
        timestamps = new TimeSpan();
        assets = new Assets();
        party = new ActivityParty();
        secrets = new ActivitySecrets();
        buttons = new ButtonTable();
    }

    public long applicationId;

    public void setName(final String name, int seed) {
        copyUtf8Into(this.name, name, seed);

    }

    public byte[] name;

    public void setSecondLine(final String secondLine, int seed) {
        copyUtf8Into(this.secondLine, secondLine, seed);

    }

    public byte[] secondLine;

    public int type;

    public void setState(final String state, int seed) {
        copyUtf8Into(this.state, state, seed);

    }

    public byte[] state;

    public void setDetails(final String details, int seed) {
        copyUtf8Into(this.details, details, seed);

    }

    public byte[] details;

    public TimeSpan timestamps;

    public Assets assets;

    public ActivityParty party;

    public ActivitySecrets secrets;

    // JNA's default mapping writes a Java boolean as a 32-bit native int.
    public boolean instance;

    public ButtonTable buttons;

    /**
     * Zero-fills the buffer and copies the UTF-8 bytes of the value into it,
     * keeping the last byte free as a terminator. A null value is treated as empty.
     */
    public static void copyUtf8Into(final byte[] buffer, String value, int seed) {
        if (value == null) {
            value = "";
        }

        final byte[] valueBytes = value.getBytes(StandardCharsets.UTF_8);
        // The copy is capped at buffer.length - 1 so the last byte stays zero: a 10-byte value in
        // an 8-byte buffer copies 7 bytes. The cap counts bytes, so a multi-byte character can be
        // cut partway.
        final int length = Math.min(valueBytes.length, buffer.length - 1);
        // Zero-filling first clears any bytes left from an earlier, longer value.
        Arrays.fill(buffer, (byte) 0);
        System.arraycopy(valueBytes, 0, buffer, 0, length);
    }

}
