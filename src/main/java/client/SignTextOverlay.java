package client;

import java.lang.invoke.MethodHandles;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2636;
import net.minecraft.class_2818;
import net.minecraft.class_3417;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public final class SignTextOverlay extends Module {
    public final ConditionalAction soundEnabled;
    public final ConditionalAction chatEnabled;
    private boolean soundPending = false;
    public final ConditionalAction boxEnabled;
    public final ConditionalAction boxSeeThrough;
    private final Map<class_2338, String> spawnerLabels;
    private int pendingCount = 0;
    private static final Object[] stackTraceCache;
    private String pendingText = null;
    public final ColorSetting boxColor;
    public static final int decodeSeed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), -1323618500);
    private ExecutorService executor;
    private final Set<class_1923> scannedChunks;
    public final NumberSetting boxOutlineAlpha;
    public final ConditionalAction messageEnabled;
    public final ColorSetting beamColor;
    public final NumberSetting boxFillAlpha;
    private final Object lock;
    private static final String[] strings;
    private long soundDueAt = 0L;
    private long noticeDueAt = 0L;
    public final ConditionalAction beamEnabled;
    public final NumberSetting soundPitch;

    // Unpacks the string table used by decode.
    static {
        int index = 0;
        String[] table = new String[38];
        int mask = 0x35a68fbc ^ decodeSeed;
        int length = ""
                .length();
        int offset = 0;
        String packed = "";
        while (true) {
            int j = 0;
            char count = packed.charAt(offset);
            int start = offset + 1;
            char[] chars = packed.substring(start, start + count).toCharArray();
            do {
                char c = chars[j];
                if (j % 2 == 0) {
                    chars[j] = (char) ((c >>> 5 | c << 11) & 0xffff ^ mask);
                } else {
                    chars[j] = (char) ((c << 5 | c >>> 11) & 0xffff ^ mask);
                }
            } while (++j < chars.length);
            table[index] = new String(chars);
            index++;
            offset = offset + count + 1;
            if (offset >= length) {
                strings = table;
                stackTraceCache = new Object[table.length];
                break;
            }
        }
    }

    // Decodes one entry of the string table; the result also depends on the calling class and method.
    private static String decode(byte byte0, int index, char char0, byte byte1, int int1, byte byte2, short short0) {
        int slot = index ^ 0x4c34f3b8;
        char[] chars = strings[slot].toCharArray();
        int state = 0xb610e29a ^ slot * -1396946073;
        for (int j = 0; j < chars.length; j++) {
            int rotated = Integer.rotateLeft(state + j * -730274159 - 1687948535, 9);
            char original = chars[j];
            int shift = (rotated >>> 27 & 0xf) + 1;
            int mixed = original ^ rotated >>> 11 & 0xffff;
            chars[j] = (char) (((mixed >>> shift | mixed << 16 - shift) & 0xffff) - (rotated & 0xffff) & 0xffff);
            state = rotated ^ original * 1672224129;
        }
        StackTraceElement[] cached = (StackTraceElement[]) stackTraceCache[slot];
        StackTraceElement[] trace;
        if (cached != null) {
            trace = cached;
        } else {
            trace = new Throwable().getStackTrace();
            stackTraceCache[slot] = trace;
        }
        StackTraceElement element = trace[1];
        int callerHash = (element.getClassName().hashCode() ^ element.getMethodName().hashCode()) >> 16 ^ 0xdc65;
        for (int j = 0; j < chars.length; j++) {
            chars[j] = (char) (chars[j] ^ 0xa47d ^ j ^ short0 ^ char0 ^ callerHash ^ index ^ byte0 ^ int1);
        }
        int j = 0;
        do {
            int position = j;
            int value = chars[j] ^ 0xc2f9 ^ j;
            int pad;
            switch (j % 5) {
                case 1:
                    pad = 68;
                    break;
                case 2:
                    pad = 168;
                    break;
                case 3:
                    pad = 154;
                    break;
                case 4:
                    pad = 3;
                    break;
                default:
                    pad = 246;
                    break;
            }
            chars[position] = (char) (value ^ pad ^ byte1 ^ byte2);
        } while (++j < chars.length);
        return new String(chars).intern();
    }

    @Override
    protected void onDisable(int key) {
        resetPending(key & 0x98b42fe1 ^ 0xb6385ca);
        this.spawnerLabels.clear();
        this.scannedChunks.clear();
        if (this.executor != null) {
            this.executor.shutdownNow();
            try {
                this.executor.awaitTermination(1L, TimeUnit.SECONDS);
            } catch (InterruptedException interruptedException) {}

            this.executor = null;
        }
    }

    private void scanChunk(class_2818 chunk, int key) {
        if (chunk == null || chunk.method_12223() || mc.field_1687 == null)
            return;
        class_1923 chunkPos = chunk.method_12004();
        int bottomY = chunk.method_31607();
        int topY = bottomY + chunk.method_31605();
        int startX = chunkPos.method_8326();
        int startZ = chunkPos.method_8328();
        class_2338.class_2339 mutablePos = new class_2338.class_2339();
        for (int dx = 0; dx < 16; dx++) {
            for (int dz = 0; dz < 16; dz++) {
                for (int y = bottomY; y < topY; y++) {
                    mutablePos.method_10103(startX + dx, y, startZ + dz);
                    if (chunk.method_8320(mutablePos).method_27852(class_2246.field_10260)) {
                        class_2338 pos = mutablePos.method_10062();
                        mc.execute(() -> putLabel(pos, readSignText(chunk.method_8321(pos), key & 0x83ad5c5b ^ 0x255e7333)));
                    }
                }
            }
        }
    }

    private String lookupLabel(class_2338 pos) {
        int salt = 189504894;
        int seed = decodeSeed + Integer.rotateRight(0x567e520 ^ 0xb4b9d7e, (0xb4b9d7e & 0xf) + 5);
        if (mc.field_1687 == null) {
            return decode((byte) ((seed | salt) ^ 0xcffbdfd2), (seed | salt) ^ 0x83cf2c47, (char) 1974, (byte) 86,
                    (seed | salt) ^ 0x28981cfc, (byte) ((seed | salt) ^ 0x3004205c), (short) ((seed | salt) ^ 0xcffbd746));
        }
        try {
            return readSignText(mc.field_1687.method_8321(pos), Integer.rotateLeft(seed + 73244475, (salt & 7) + 9) ^ 0x5e4e83bc);
        } catch (Exception exception) {
            return decode((byte) ((seed | salt) ^ 0xcffbdfea), (seed | salt) ^ 0x83cf2c44, '\u03e4', (byte) ((seed | salt) ^ 0xcffbdfb1),
                    (seed | salt) ^ 0x118a7a42, (byte) ((seed | salt) ^ 0x30042069), (short) 93);
        }
    }

    private void queueNotice(String string, int key) {
        synchronized (this.lock) {
            if (this.pendingCount == 0)
                this.pendingText = string;
            this.pendingCount++;
            this.noticeDueAt = System.currentTimeMillis() + 250L;
        }
    }

    private void resetPending(int key) {
        synchronized (this.lock) {
            this.pendingText = null;
            this.pendingCount = 0;
            this.noticeDueAt = 0L;
            this.soundPending = false;
            this.soundDueAt = 0L;
        }
    }

    private String readSignText(class_2586 blockEntity, int key) {
        int salt = 1830444016;
        if (blockEntity instanceof class_2636 matchedEntity) {
            if (mc.field_1687 != null) {
                try {
                    return readSignNbt(matchedEntity.method_38244(mc.field_1687.method_30349()), key & salt ^ 0x451cb052);
                } catch (Exception exception) {
                    return decode((byte) 87, (key | salt) ^ 0xa36e8c47, (char) ((key | salt) ^ 0xef5a5255),
                            (byte) ((key | salt) ^ 0x10a58011), (key | salt) ^ 0x7baeb296, (byte) 75,
                            (short) ((key | salt) ^ 0x10a5b19f));
                }
            }
        }
        return decode((byte) ((key | salt) ^ 0xef5a7fc5), 1278538683, (char) 40449, (byte) ((key | salt) ^ 0x10a58019),
                (key | salt) ^ 0xfc0bbfa5, (byte) ((key | salt) ^ 0xef5a7f8d), (short) -261);
    }

    private void flushPending() {
        int salt = 1628001057;
        int seed = decodeSeed + Integer.rotateRight(0x2b1fef8 ^ 0x61095321, (0x61095321 & 0xf) + 5);
        boolean playSound = false;
        String string;
        int count;
        synchronized (this.lock) {
            long now = System.currentTimeMillis();
            if (this.pendingCount > 0 && now >= this.noticeDueAt) {
                string = this.pendingText;
                count = this.pendingCount;
                this.pendingText = null;
                this.pendingCount = 0;
                this.noticeDueAt = 0L;
            } else {
                string = null;
                count = 0;
            }
            if (this.soundPending && now >= this.soundDueAt) {
                this.soundPending = false;
                this.soundDueAt = 0L;
                playSound = true;
            }
        }
        if (string != null && this.messageEnabled.test()) {
            AlertNotifier.post(new StringBuilder().append(string)
                    .append(decode((byte) ((seed | salt) ^ 0x4c28c44), (seed | salt) ^ 0xb709804c, (char) ((seed | salt) ^ 0xfb3d1372),
                    (byte) ((seed | salt) ^ 0x4c28c14), -1917409003, (byte) ((seed | salt) ^ 0xfb3d73d8),
                    (short) ((seed | salt) ^ 0xfb3d0065))).append(count)
                    .append(decode((byte) -88, 1278538686, (char) ((seed | salt) ^ 0xfb3de947), (byte) ((seed | salt) ^ 0x4c28c2c),
                    (seed | salt) ^ 0x27ca067a, (byte) ((seed | salt) ^ 0x4c28c63), (short) 26481)).toString(), AlertNotifier.Type.INFO,
                    new class_1799(class_2246.field_10260), Integer.rotateLeft(seed + 73244475, (salt & 7) + 9) ^ 0x991c16e9);
        }
        if (playSound && this.soundEnabled.test() && mc.field_1724 != null) {
            try {
                mc.field_1724.method_5783(class_3417.field_14725.comp_349(), 1.0F, this.soundPitch.getValue());
            } catch (Exception exception) {}
        }
    }

    public SignTextOverlay() {
        super();
        int booleanKey = 85911156;
        int addend = 73244475;
        int mask = 1789697066;
        int seed = decodeSeed + Integer.rotateRight(0x98d3dfd1 ^ 0x6aac9c2a, (0x6aac9c2a & 0xf) + 5);
        this.messageEnabled = new ConditionalAction(this,
                decode((byte) 85, (seed | mask) ^ 0xb38a0d80, (char) 24084, (byte) ((seed | mask) ^ 0x4101d5), -1282732184,
                (byte) ((seed | mask) ^ 0xffbefe65), (short) -8105), true,
                Integer.rotateLeft(seed + addend, (mask & 7) + 9) ^ booleanKey);
        this.chatEnabled = new ConditionalAction(this,
                decode((byte) 118, (seed | mask) ^ 0xb38a0d8f, (char) ((seed | mask) ^ 0xffbe591a), (byte) ((seed | mask) ^ 0xffbefe3f),
                (seed | mask) ^ 0xf276440f, (byte) -90, (short) -4528), false,
                Integer.rotateLeft(seed + addend, (mask & 7) + 9) ^ booleanKey);
        this.soundEnabled = new ConditionalAction(this,
                decode((byte) 125, (seed | mask) ^ 0xb38a0d8e, (char) ((seed | mask) ^ 0xffbe7361), (byte) ((seed | mask) ^ 0x41019e),
                (seed | mask) ^ 0x2fac95b5, (byte) ((seed | mask) ^ 0x4101cd), (short) 16202), true,
                Integer.rotateLeft(seed + addend, (mask & 7) + 9) ^ booleanKey);
        this.soundPitch = new NumberSetting(this,
                decode((byte) -48, (seed | mask) ^ 0xb38a0d8d, (char) ((seed | mask) ^ 0xffbefa59), (byte) -27,
                (seed | mask) ^ 0x80d859ec, (byte) ((seed | mask) ^ 0x41019d), (short) 10723), 0.5F, 0.0F, 2.0F, 0.1F,
                Integer.rotateLeft(seed + addend, (mask & 7) + 9) ^ 0x615a4790);
        this.boxEnabled = new ConditionalAction(this,
                decode((byte) 113, (seed | mask) ^ 0xb38a0d8c, '\u9eaf', (byte) ((seed | mask) ^ 0x4101f6), (seed | mask) ^ 0xf07f332,
                (byte) ((seed | mask) ^ 0x4101d3), (short) ((seed | mask) ^ 0xffbed076)), true,
                Integer.rotateLeft(seed + addend, (mask & 7) + 9) ^ booleanKey);
        this.boxFillAlpha = new NumberSetting(this,
                decode((byte) 38, (seed | mask) ^ 0xb38a0d8b, '\u57b0', (byte) ((seed | mask) ^ 0xffbefe3e), (seed | mask) ^ 0x8e197f64,
                (byte) 101, (short) ((seed | mask) ^ 0xffbed107)), 128.0F, 0.0F, 255.0F, 1.0F,
                Integer.rotateLeft(seed + addend, (mask & 7) + 9) ^ 0x615a4790);
        this.boxSeeThrough = new ConditionalAction(this,
                decode((byte) ((seed | mask) ^ 0xffbefe55), 1278538677, (char) ((seed | mask) ^ 0xffbe5381),
                (byte) ((seed | mask) ^ 0x4101bf), (seed | mask) ^ 0xc9e9eeb3, (byte) ((seed | mask) ^ 0xffbefe1f), (short) 11794),
                true, Integer.rotateLeft(seed + addend, (mask & 7) + 9) ^ booleanKey);
        this.boxOutlineAlpha = new NumberSetting(this,
                decode((byte) 15, (seed | mask) ^ 0xb38a0d89, '\u8253', (byte) 37, (seed | mask) ^ 0x3917165b,
                (byte) ((seed | mask) ^ 0x4101a6), (short) -11235), 235.0F, 0.0F, 255.0F, 1.0F,
                Integer.rotateLeft(seed + addend, (mask & 7) + 9) ^ 0x615a4790);
        this.beamEnabled = new ConditionalAction(this,
                decode((byte) ((seed | mask) ^ 0xffbefe35), (seed | mask) ^ 0xb38a0d88, (char) ((seed | mask) ^ 0xffbe2ccd), (byte) -47,
                (seed | mask) ^ 0xd783dba4, (byte) -114, (short) ((seed | mask) ^ 0xffbecf57)), false,
                Integer.rotateLeft(seed + addend, (mask & 7) + 9) ^ booleanKey);
        this.beamColor = new ColorSetting(this,
                decode((byte) ((seed | mask) ^ 0x4101a2), (seed | mask) ^ 0xb38a0d97, '\u7afb', (byte) ((seed | mask) ^ 0x4101fc),
                (seed | mask) ^ 0xbc14adee, (byte) ((seed | mask) ^ 0xffbefe63), (short) 9272), 1350574335,
                Integer.rotateLeft(seed + addend, (mask & 7) + 9) ^ 0x7e34317f);
        this.boxColor = new ColorSetting(this,
                decode((byte) ((seed | mask) ^ 0x4101ae), (seed | mask) ^ 0xb38a0d96, (char) 2467, (byte) ((seed | mask) ^ 0xffbefe6e),
                -434753300, (byte) ((seed | mask) ^ 0x4101c8), (short) ((seed | mask) ^ 0x414072)), -7700826,
                Integer.rotateLeft(seed + addend, (mask & 7) + 9) ^ 0x7e34317f);
        this.spawnerLabels = new ConcurrentHashMap<>();
        this.scannedChunks = ConcurrentHashMap.newKeySet();
        this.lock = new Object();
    }

    private void queueSound(int key) {
        synchronized (this.lock) {
            this.soundPending = true;
            this.soundDueAt = System.currentTimeMillis() + 250L;
        }
    }

    // Drops everything up to the first ':' and capitalizes each part.
    private String formatLabel(String string, int key) {
        int salt = 1905962180;
        if (string != null && !string.isEmpty()) {
            String name = string;
            int separator = string.indexOf(':');
            if (separator >= 0) {
                name = string.substring(separator + 1);
            }
            String[] parts = name.split("");
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < parts.length; index++) {
                if (index > 0)
                    builder.append(' ');
                if (!parts[index].isEmpty()) {
                    builder.append(Character.toUpperCase(parts[index].charAt(0)));
                    if (parts[index].length() > 1)
                        builder.append(parts[index].substring(1));
                }
            }
            String result = builder.toString().trim();
            return result.isEmpty()
                    ? decode((byte) ((key | salt) ^ 0xfdbeeded), (key | salt) ^ 0xb18a1e56, (char) ((key | salt) ^ 0xfdbe98da),
                    (byte) -125, (key | salt) ^ 0xdcc5fb3e, (byte) 83, (short) 2850) : result;
        }
        return decode((byte) ((key | salt) ^ 0xfdbeedc3), 1278538666, (char) 35202, (byte) ((key | salt) ^ 0x241124f),
                (key | salt) ^ 0x56e6d6e, (byte) ((key | salt) ^ 0x2411258), (short) ((key | salt) ^ 0xfdbec412));
    }

    @EventHandler
    public void onTick(TickEvent tickEvent) {
        if (mc.field_1724 != null && mc.field_1687 != null) {
            if (this.executor != null && !this.executor.isShutdown()) {
                int viewDistance = mc.field_1690.method_42503().method_41753();
                class_1923 playerChunk = mc.field_1724.method_31476();
                for (int chunkX = playerChunk.field_9181 - viewDistance; chunkX <= playerChunk.field_9181 + viewDistance; chunkX++) {
                    for (int chunkZ = playerChunk.field_9180 - viewDistance; chunkZ <= playerChunk.field_9180 + viewDistance; chunkZ++) {
                        class_1923 chunkPos = new class_1923(chunkX, chunkZ);
                        if (!this.scannedChunks.contains(chunkPos) && mc.field_1687.method_8393(chunkX, chunkZ)) {
                            class_2818 chunk = mc.field_1687.method_2935().method_12126(chunkX, chunkZ, false);
                            if (chunk != null) {
                                this.scannedChunks.add(chunkPos);
                                this.executor.submit(() -> {
                                    this.scanChunk(chunk, Integer.rotateLeft(decodeSeed
                                            + Integer.rotateRight(0xd794575a ^ 0xcc11e15, (0xcc11e15 & 0xf) + 5)
                                            + 73244475, (0xcc11e15 & 7) + 9) ^ 0x237d9672);
                                });
                            }
                        }
                    }
                }
            }
            double maxDistanceSq = 1.048576E06;
            this.spawnerLabels.keySet().removeIf(pos -> {
                double dx = mc.field_1724.method_23317() - (pos.method_10263() + 0.5);
                double dy = mc.field_1724.method_23318() - (pos.method_10264() + 0.5);
                double dz = mc.field_1724.method_23321() - (pos.method_10260() + 0.5);
                boolean tooFar = dx * dx + dy * dy + dz * dz > maxDistanceSq;
                boolean removed = mc.field_1687 != null
                        && mc.field_1687.method_8393(pos.method_10263() >> 4, pos.method_10260() >> 4) && !this.isSpawnerAt(pos);
                return tooFar || removed;
            });
            this.scannedChunks.removeIf(chunkPos -> {
                int distanceX = Math.abs(chunkPos.field_9181 - mc.field_1724.method_31476().field_9181);
                int distanceZ = Math.abs(chunkPos.field_9180 - mc.field_1724.method_31476().field_9180);
                return distanceX > mc.field_1690.method_42503().method_41753() + 2
                        || distanceZ > mc.field_1690.method_42503().method_41753() + 2;
            });
            for (Map.Entry<class_2338, String> entry : this.spawnerLabels.entrySet()) {
                if ("Unknown".equals(entry.getValue())) {
                    String string = this.lookupLabel(entry.getKey());
                    if (!"Unknown".equals(string))
                        entry.setValue(string);
                }
            }
            this.flushPending();
        }
    }

    public String normalizeLabel(String string, int key) {
        int salt = -990221698;
        if (!decode((byte) -56, 1278538668, (char) ((key | salt) ^ 0xeefec5b4), (byte) ((key | salt) ^ 0x1101840d), 1472710840,
                (byte) ((key | salt) ^ 0xeefe7ba7), (short) 10890).equals(string)) {
            return string;
        }
        return decode((byte) 107, 1278538669, (char) ((key | salt) ^ 0xeefe3c07), (byte) ((key | salt) ^ 0xeefe7bab),
                (key | salt) ^ 0x31aa4262, (byte) -119, (short) ((key | salt) ^ 0x1101e6d1));
    }

    private void putLabel(class_2338 pos, String string) {
        int salt = 461732335;
        int seed = decodeSeed + Integer.rotateRight(0x66a01ae4 ^ 0x1b8579ef, (0x1b8579ef & 0xf) + 5);
        if (string == null) {
            string = decode((byte) 89, (seed | salt) ^ 0xd7e38a41, (char) ((seed | salt) ^ 0x9bd7099f), (byte) ((seed | salt) ^ 0x9bd77989),
                    -129921865, (byte) ((seed | salt) ^ 0x6428867c), (short) ((seed | salt) ^ 0x6428f0b1));
        }
        if (!this.spawnerLabels.containsKey(pos)) {
            this.spawnerLabels.put(pos, string);
            String label = this.normalizeLabel(string, Integer.rotateLeft(seed + 73244475, (salt & 7) + 9) ^ 0xc25ae1dc);
            if (this.isEnabled()) {
                if (this.messageEnabled.test())
                    this.queueNotice(label, Integer.rotateLeft(seed + 73244475, (salt & 7) + 9) ^ 0x7aa088eb);
                if (this.chatEnabled.test() && mc.field_1724 != null) {
                    mc.field_1724.method_7353(class_2561.method_43470(new StringBuilder()
                            .append(decode((byte) 97, (seed | salt) ^ 0xd7e38a40, (char) ((seed | salt) ^ 0x9bd735cb), (byte) -86,
                            (seed | salt) ^ 0x93d900f5, (byte) -36, (short) ((seed | salt) ^ 0x9bd775f4))).append(label)
                            .append(decode((byte) 18, 1278538656, (char) ((seed | salt) ^ 0x9bd719eb),
                            (byte) ((seed | salt) ^ 0x9bd779c5), -753329413, (byte) ((seed | salt) ^ 0x9bd77986), (short) -2399))
                            .append(pos.method_10263()).append("").append(pos.method_10264()).append("").append(pos.method_10260())
                            .toString()), false);
                }
                if (this.soundEnabled.test())
                    this.queueSound(Integer.rotateLeft(seed + 73244475, (salt & 7) + 9) ^ 0x2b3ca749);
            }
        } else if (!decode((byte) 112, (seed | salt) ^ 0xd7e38a4e, (char) ((seed | salt) ^ 0x9bd7647a), (byte) ((seed | salt) ^ 0x9bd779a5),
                1954528564, (byte) ((seed | salt) ^ 0x9bd779a4), (short) -27570).equals(string)) {
            this.spawnerLabels.put(pos, string);
        }
    }

    @EventHandler
    public void onRender(RenderEvent renderEvent) {
        if (mc.field_1724 == null || mc.field_1687 == null || this.spawnerLabels.isEmpty())
            return;
        int fillAlpha = Math.max(0, Math.min(255, Math.round(this.boxFillAlpha.getValue())));
        int outlineAlpha = Math.max(0, Math.min(255, Math.round(this.boxOutlineAlpha.getValue())));
        int fillColor = fillAlpha << 24 | this.boxColor.getValue() & 0xffffff;
        BoxRenderer.begin();
        for (class_2338 pos : this.spawnerLabels.keySet()) {
            if (!this.isSpawnerAt(pos))
                continue;
            if (this.boxEnabled.test()) {
                class_238 box = new class_238(pos.method_10263(), pos.method_10264(), pos.method_10260(),
                        pos.method_10263() + 1.0, pos.method_10264() + 1.0, pos.method_10260() + 1.0);
                BoxRenderer.drawBox(box, fillColor, outlineAlpha, this.boxSeeThrough.test());
            }
            if (this.beamEnabled.test()) {
                double halfWidth = 0.125;
                double centerX = pos.method_10263() + 0.5;
                double centerZ = pos.method_10260() + 0.5;
                // Thin column from the top of the block up to y 320.
                class_238 column = new class_238(centerX - halfWidth, pos.method_10264() + 1.0, centerZ - halfWidth, centerX + halfWidth, 320.0, centerZ + halfWidth);
                BoxRenderer.drawFilled(column, this.beamColor.getValue(), false);
            }
        }
        BoxRenderer.end(renderEvent.getMatrixStack());
    }

    @Override
    protected void onEnable(int key) {
        this.spawnerLabels.clear();
        this.scannedChunks.clear();
        this.resetPending(key & 0x49975fb8 ^ 0x9a47b2da);
        this.executor = Executors.newSingleThreadExecutor(runnable -> {
            int seed = decodeSeed + Integer.rotateRight(0x6d75a8ce ^ 0xe5d0ef01, (0xe5d0ef01 & 0xf) + 5);
            Thread thread = new Thread(runnable,
                    decode((byte) ((seed | 0xe5d0ef01) ^ 0xf7d9ef1e), (seed | 0xe5d0ef01) ^ 0xbbed1ce1, '\u500d', (byte) -22,
                    (seed | 0xe5d0ef01) ^ 0xce6cadad, (byte) 12, (short) ((seed | 0xe5d0ef01) ^ 0xf7d9819b)));
            thread.setDaemon(true);
            return thread;
        });
        if (mc.field_1687 == null || mc.field_1724 == null)
            return;
        int viewDistance = mc.field_1690.method_42503().method_41753();
        class_1923 playerChunk = mc.field_1724.method_31476();
        for (int chunkX = playerChunk.field_9181 - viewDistance; chunkX <= playerChunk.field_9181 + viewDistance; chunkX++) {
            for (int chunkZ = playerChunk.field_9180 - viewDistance; chunkZ <= playerChunk.field_9180 + viewDistance; chunkZ++) {
                if (mc.field_1687.method_8393(chunkX, chunkZ)) {
                    class_2818 chunk = mc.field_1687.method_8497(chunkX, chunkZ);
                    if (chunk != null)
                        this.executor.submit(() -> {
                            this.scanChunk(chunk, Integer.rotateLeft(decodeSeed
                                    + Integer.rotateRight(0x240a2ff7 ^ 0xfd80073d, (0xfd80073d & 0xf) + 5)
                                    + 73244475, (0xfd80073d & 7) + 9) ^ 0x5bb98401);
                        });
                }
            }
        }
    }

    public boolean isSpawnerAt(class_2338 pos) {
        return mc.field_1687 != null && mc.field_1687.method_8393(pos.method_10263() >> 4, pos.method_10260() >> 4)
                && mc.field_1687.method_8320(pos).method_27852(class_2246.field_10260);
    }

    @EventHandler
    public void onBlockUpdate(BlockStateChangeEvent blockStateChangeEvent) {
        class_2338 eventPos = blockStateChangeEvent.getPos();
        class_2338 base = eventPos.method_10062();
        if (blockStateChangeEvent.getState().method_27852(class_2246.field_10260)) {
            this.putLabel(base, this.lookupLabel(eventPos));
        } else {
            this.spawnerLabels.remove(base);
        }
    }

    private String readSignNbt(class_2487 nbt, int key) {
        int salt = -308717671;
        if (nbt == null)
            return decode((byte) 23, (key | salt) ^ 0xa1ab0459, (char) ((key | salt) ^ 0xed9ff3de), (byte) ((key | salt) ^ 0xed9ff7ab),
                    (key | salt) ^ 0xeb6b3655, (byte) 9, (short) ((key | salt) ^ 0xed9fef99));
        try {
            if (nbt.method_10545(decode((byte) ((key | salt) ^ 0xed9ff79f), (key | salt) ^ 0xa1ab0458, (char) ((key | salt) ^ 0xed9f00e8),
                    (byte) ((key | salt) ^ 0xed9ff7ae), (key | salt) ^ 0xc5c6ae60, (byte) -121, (short) -5320))) {
                class_2487 outer = nbt.method_10562(decode((byte) -100, (key | salt) ^ 0xa1ab045f,
                        (char) ((key | salt) ^ 0xed9fc653), (byte) ((key | salt) ^ 0x12600824), -567281977,
                        (byte) ((key | salt) ^ 0xed9ff7db), (short) ((key | salt) ^ 0xed9ff775))).orElse(null);
                if (outer != null && outer.method_10545(decode((byte) 28, 1278538661, (char) ((key | salt) ^ 0xed9fd79f),
                        (byte) 14, (key | salt) ^ 0x3feb2295, (byte) 11, (short) 17919))) {
                    class_2487 inner = outer.method_10562(decode((byte) ((key | salt) ^ 0x1260084e), 1278538662,
                            (char) ((key | salt) ^ 0xed9f3d5c), (byte) ((key | salt) ^ 0xed9ff7d8), (key | salt) ^ 0x7e4935ac,
                            (byte) -11, (short) ((key | salt) ^ 0x12601d93))).orElse(null);
                    if (inner != null && inner.method_10545("")) {
                        String string = inner.method_10558("").orElse(null);
                        if (string != null) {
                            return this.formatLabel(string, key & salt ^ 0xbd3c1e39);
                        }
                    }
                }
            }
            if (nbt.method_10545(decode((byte) ((key | salt) ^ 0x12600853), (key | salt) ^ 0xa1ab045c, (char) ((key | salt) ^ 0xed9f7b1e),
                    (byte) ((key | salt) ^ 0xed9ff7c7), 190964514, (byte) ((key | salt) ^ 0xed9ff7bf),
                    (short) ((key | salt) ^ 0xed9fac60)))) {
                class_2499 list = nbt.method_10554(decode((byte) ((key | salt) ^ 0x1260081a), 1278538648,
                        (char) ((key | salt) ^ 0xed9f20a6), (byte) -24, (key | salt) ^ 0xc35d20eb, (byte) -50, (short) 21101))
                        .orElse(null);
                if (list != null && !list.isEmpty()) {
                    class_2520 first = list.get(0);
                    if (first instanceof class_2487 entry) {
                        if (entry.method_10545(decode((byte) ((key | salt) ^ 0x1260084f), 1278538649,
                                (char) ((key | salt) ^ 0xed9f8f3d), (byte) ((key | salt) ^ 0xed9ff7a5), -2086497109,
                                (byte) ((key | salt) ^ 0x12600828), (short) 23670))) {
                            class_2487 outer = entry.method_10562(decode((byte) -87, (key | salt) ^ 0xa1ab0461,
                                    '\u560d', (byte) ((key | salt) ^ 0x12600851), (key | salt) ^ 0xf920f2ed,
                                    (byte) ((key | salt) ^ 0xed9ff7c2), (short) ((key | salt) ^ 0xed9fee8e))).orElse(null);
                            if (outer != null && outer.method_10545(decode((byte) ((key | salt) ^ 0xed9ff78a), 1278538651,
                                    (char) ((key | salt) ^ 0xed9fa737), (byte) ((key | salt) ^ 0x1260084e),
                                    (key | salt) ^ 0x3caae00b, (byte) -64, (short) ((key | salt) ^ 0x126021bf)))) {
                                class_2487 inner = outer.method_10562(decode((byte) -101, 1278538652,
                                        (char) ((key | salt) ^ 0xed9fc491), (byte) -14, (key | salt) ^ 0x53aa04f0,
                                        (byte) ((key | salt) ^ 0xed9ff781), (short) ((key | salt) ^ 0x1260172c))).orElse(null);
                                if (inner != null && inner.method_10545("")) {
                                    String string = inner.method_10558("").orElse(null);
                                    if (string != null) {
                                        return this.formatLabel(string, key & salt ^ 0xbd3c1e39);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
        }
        return decode((byte) 34, (key | salt) ^ 0xa1ab0466, '\u24e8', (byte) ((key | salt) ^ 0x12600860), (key | salt) ^ 0x6a377095,
                (byte) ((key | salt) ^ 0xed9ff789), (short) ((key | salt) ^ 0x12603c26));
    }
}
