package client;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public class BlockListEntries extends Behavior<List<BlockListEntries.Entry>> {
    private static final int[] lookupTable;
    public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 407278154);
    private final Set<String> lowerIds;

    static {
        lookupTable = new int[2];
        int idx = 0;
        int i = 0;
        byte[] msgBytes;
        try {
            msgBytes = "".getBytes("ISO-8859-1");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        // Unpacks big-endian ints from the encoded string into the lookup table
        do {
            int value = ((msgBytes[i] & 0xFF) << 24) |
                       ((msgBytes[i + 1] & 0xFF) << 16) |
                       ((msgBytes[i + 2] & 0xFF) << 8) |
                       (msgBytes[i + 3] & 0xFF);

            lookupTable[idx++] = value ^ (0x2a0c8314 ^ seed);
            i += 4;
        } while (i < msgBytes.length);

        report(decode(-1442542434, -779152274));
        flush(decode(-1442542433, -2123787418));
    }

    public BlockListEntries(Module module, String name, Collection<Entry> entries, Collection<String> aliases, int mix) {
        super(module, name, new ArrayList<>(),
                mix & 2048435634 ^ (((mix | 2048435634) ^ 0x88186ce3) + 1312923718 + 936641677 - 549746764
                - -1155150095 - -2045222654 - 673210776 ^ 0x38a77154));
        Set<String> set = new HashSet<>();
        if (aliases != null) {
            for (String alias : aliases) {
                if (alias != null && !alias.isBlank()) set.add(alias.toLowerCase());
            }
        }
        this.lowerIds = Collections.unmodifiableSet(set);
        addEntries(entries, mix);
    }

    public List<Entry> getEntries(int mix) {
        return Collections.unmodifiableList(getValue(mix & 0x7feb44fb ^ (((mix | 0x7feb44fb) ^ 0xfa3b9a17) - 2012977858
                - 1059502020 + 142587964 - 1767466606 + 288778046 ^ 0x4dc3724d ^ 0x35d4d7e4)));
    }

    /** Replaces the current entries with the given ones, skipping entries without a block id. */
    public void addEntries(Collection<Entry> entries, int mix) {
        getValue(mix).clear();
        if (entries == null) {
            return;
        }
        for (Entry e : entries) {
            if (e != null && e.getBlockId(mix) != null && !e.getBlockId(mix).trim().isEmpty()) {
                getValue(mix).add(e);
            }
        }
    }

    @Override
    public Behavior filter(Supplier x1, int mix) {
        return withSupplier(x1,
                mix & 0x64543c6 ^ ((((mix | 0x64543c6) ^ 0xeae6cd7e) - 1878394486 + 2075203439 - 928644322 ^ 0x524b3e8a
                ^ 0xa91fcef8) - 1335664629 ^ 0x157855ec));
    }

    private static int decode(int mix, int base) {
        int offset = -1550942416;
        return ((lookupTable[mix
                ^ (((offset ^ 0xd8fa4591 ^ 0x39418917) - 1138689130 ^ 0xee267e10) - 1694895216 ^ 0xeae2c89b ^ 0xeb8c80e9)]
                ^ base ^ mix
                ^ ((offset + 1023155321 - 1707193624 - -769305280 ^ 0xa95e4a8a) + 598673001 - -896094419 ^ 0x570f0a6b)
                ^ ((offset - 820858187 + 1822513932 ^ 0xb79de201) + 727196156 - 1800903965 + 155003476 ^ 0x70444ab9))
                - (((offset ^ 0x835d1ced) - 146290226 + 1074317019 - 945947736 ^ 0x81027ac) - 2121624978 ^ 0x4d4bcf7)
                ^ (offset - 47696438 - 575143235 - 125954460 - -1068695895 + 57826760 ^ 0xf2a36501 ^ 0xded730b7))
                - (((offset ^ 0x85daaa2b) - 1571677167 - 215490189 + 696613556 ^ 0xc57e4b09) - 291227635 ^ 0x5d3da496)
                + ((offset - 59495019 ^ 0x6eb53cc3 ^ 0xcfd47d3b) + 765328987 ^ 0xed4bc937 ^ 0x60c16782 ^ 0x9f99f086)
                + ((offset + 1661376993 ^ 0x6a024806 ^ 0xd3983b0a) - -172271107 + 1205632556 - 685093009 ^ 0xf20a462e)
                + (((offset - 1582573456 ^ 0xd4aaa6a0) - 2079553411 - 482349579 ^ 0xd1e78f35) + 34081936 ^ 0x154cf7f5)
                + ((offset - -538794366 - 348409431 - 846368159 ^ 0xa1bdd173) - 1919966533 + 971811694 ^ 0x85b51e6)
                + ((offset ^ 0xecfdfa20 ^ 0xf817ccb8) - 791815736 - 677717378 + 1905594288 + 381787577 ^ 0x43116bb0)
                ^ (offset ^ 0xa19e83db ^ 0x38059c02 ^ 0x29eaae1f ^ 0xa2062ad0 ^ 0x1732dadd ^ 0x86fe75bf ^ 0xd6df3cca)
                ^ ((offset - -333896823 - 255389512 ^ 0xf98961a3) + 1022663514 + 1062378286 ^ 0x15a8cbec ^ 0xc5c500da)
                ^ ((offset ^ 0x9c1d9039 ^ 0x54716aa8) + 788821945 - 154533890 + 1085223705 - -1921765694 ^ 0x9f8ba5c);
    }

    private static boolean matchesBlockId(String alias, Entry entry, int mix) {
        return alias.equalsIgnoreCase(entry.getBlockId(mix & 0x970fd64c ^ (((((mix | 0x970fd64c) ^ 0x9e1d368e
                ^ 0xdf4677f2) - 121868806 ^ 0x491e63bb) - 145018964 ^ 0xc7510ad0) - 292828398 ^ 0x2d61f830)));
    }

    private static boolean matchesAlias(String alias, Entry entry, int mix) {
        return alias.equalsIgnoreCase(entry.getBlockId(mix & 0x641b25bb ^ (((mix | 0x641b25bb) ^ 0x31345af)
                - 805492041 - 989196612 ^ 0x2db087a8 ^ 0xc4a26de8 ^ 0x1f95d621 ^ 0x6596a3a5 ^ 0x36808f21)));
    }

    public BlockListEntries(Module module, String name, Collection<Entry> entries, int mix) {
        this(module, name, entries, List.of(),
                mix & -1742883435 ^ ((((mix | -1742883435) ^ 0xb827ee39) - -990718780 ^ 0x7f72bfc1 ^ 0x463c5e96
                ^ 0xc302fb34) - -739008814 ^ 0x5adab60d ^ 0xb8409ffd));
    }

    private static void flush(int mix) { NativeBootstrap.finish(); }

    public BlockListEntries(Module module, String name, int mix) {
        this(module, name, List.of(),
                mix & -633986736 ^ (((mix | -633986736) ^ 0x5b48fe2c) - -1408601759 - 1484739891 - 188625377
                - 1821100987 - 560928159 - 1563899586 ^ 0xcb1d34c3));
    }

    public BlockListEntries withSupplier(Supplier<Boolean> x1, int mix) {
        return (BlockListEntries) super.filter(x1,
                mix & 0x2957382e ^ (((mix | 0x2957382e) ^ 0x4da0a0a3 ^ 0xbd9fb2e5 ^ 0xb0122b80) + 1430162130 - 1868324281
                - 1271371081 ^ 0x2f8adac4 ^ 0x57e9dd8));
    }

    private static void report(int mix) { NativeBootstrap.prepare(0); }

    @Environment(EnvType.CLIENT)
    public record Entry(String blockId, int color) {
        public static final int entrySeed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 539940931);

        public Entry(String blockId, int color, int mix) {
            this(blockId, color);
        }

        public String getBlockId(int mix) { return blockId; }

        /** Resolves the block registered under this entry's id, or null if the id is invalid or unknown. */
        public class_2248 getBlock(int mix) {
            try {
                class_2960 id = class_2960.method_12829(blockId);
                if (id == null) {
                    return null;
                }
                if (!class_7923.field_41175.method_10250(id)) {
                    return null;
                }
                return class_7923.field_41175.method_63535(id);
            } catch (Exception e) {
                return null;
            }
        }

        public int getColor(int mix) { return color; }
    }
}
