package client;

import java.lang.invoke.MethodHandles;
import java.util.List;
import java.util.function.BooleanSupplier;

import lombok.Generated;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

/**
 * <p>
 * Script made of steps, each holding an index, a command, a gating condition and a delay.
 * </p><p>
 * This class is intended for client-side use only.
 * </p>
 */
@Environment(EnvType.CLIENT)
public class ScriptRunner {
    private final List<ScriptStep> steps;

    @Environment(EnvType.CLIENT)
    public static final class ScriptStep implements Comparable {

        public static final int key = KeyProvider.getKey(MethodHandles.lookup().lookupClass(), -2029456227);
        private int delay;
        private int index;
        private ScriptContext command;
        private BooleanSupplier condition;

        public ScriptStep(int index, ScriptContext command,
                          BooleanSupplier condition, int delay, int key$z) {
            // key$z selects the path through the state dispatch below
            int mixed = key$z | -127427098;
            int acc = mixed ^ 0x49795581;
            int state = mixed ^ 0xdc882ed5;
            while (true) {
                switch (state) {
                    case 645387042:
                        acc += state ^ 0x645a4e11;
                        state = mixed ^ 0xc5339cb;
                        break;
                    case -1445235729:
                    case -156449732:
                    case 477266834:
                        this.index = index;
                        state = mixed ^ 0x7b87f610;
                        break;
                    case -2122839065:
                    case 638742989:
                    case 696437100:
                    case 809936310:
                        acc += state ^ 0x7e170934;
                        state = mixed ^ 0x77f22678;
                        break;
                    case -1928471665:
                    case -1640472948:
                    case 248411545:
                        this.command = command;
                        state = mixed ^ 0x38722fc7;
                        break;
                    case -1030893008:
                    case 1761668027:
                    case 1881202396:
                        acc += state ^ 0xc1ef7acf;
                        state = mixed ^ 0xba4be746;
                        break;
                    case -420771530:
                    case 1085545137:
                        this.condition = condition;
                        state = mixed ^ 0x2463728d;
                        break;
                    case -560164998:
                        acc += state ^ 0xe67974e3;
                        state = mixed ^ 0x23c95039;
                        break;
                    case -650727986:
                    case 244889309:
                        this.delay = delay;
                        state = mixed ^ 0x8bd8e12c;
                        break;
                    case -959852801:
                    case 1898388699:
                        acc += state ^ 0x2fdda75f;
                        state = mixed ^ 0x5b06d125;
                        break;
                    case -1577505582:
                        return;
                    default:
                        continue;
                }
            }
        }

        @Generated
        public int getIndex(int i) {
            return index;
        }

        // Orders steps by delay, larger delays first.
        @Override
        public int compareTo(Object other) {
            int base = key + Integer.rotateRight(0xb0bf6188 ^ 0x6e7f3733, (0x6e7f3733 & 0xf) + 5);
            int acc = (base | 0x6e7f3733) ^ 0x1f165a9e;
            int state = (base | 0x6e7f3733) ^ 0x9e62e9a7;
            dispatch:
            while (true) {
                switch (state) {
                    case -1355565737:
                    case -202464230:
                    case -18529548:
                    case 1244343586:
                    case 1508869141:
                        break dispatch;
                    case -1189179777:
                    case -505006630:
                    case 21784631:
                    case 236313421:
                    case 1528064940:
                    case 1637719768:
                        state = (base | 0x6e7f3733) ^ 0x1a50d60;
                        break;
                    case -425164947:
                    case -232248058:
                    case -27624929:
                    case 1786614897:
                        acc += state ^ 0xd5c779dc;
                        state = (base | 0x6e7f3733) ^ 0x11a358b;
                        break;
                    default:
                        continue;
                }
            }
            return compareByDelay((ScriptStep) other,
                    Integer.rotateLeft(base + (state ^ 0xfab8ddcf),
                    ((state ^ 0x909a75c7) & (state ^ 0xfee542f3)) + (state ^ 0xfee542fd)) ^ ((acc ^ (state ^ 0x39a11ccb))
                    - (state ^ 0x9c583477) + (state ^ 0x4853b8c5) - (state ^ 0x1f1547b1) + (state ^ 0xaa7604ea) + (state ^ 0x314f71d0)
                    ^ (state ^ 0xccfb06e6)));
        }

        @Generated
        public ScriptContext getCommand(int i) {
            return command;
        }

        @Generated
        public BooleanSupplier getCondition(int i) {
            return condition;
        }

        public int compareByDelay(ScriptStep o2, int key) {
            int key2 = (key | 0xed143914) ^ 0xb29ae83b;
            return Integer.compare(o2.getDelay(key & 0xed143914
                    ^ ((key2 + 707590392 - -695401579 ^ 0xd11bb168 ^ 0x3426a7e6) - -934511207 - 339538391 ^ 0x134ce699)),
                    getDelay(key & 0xed143914 ^ (((key2 ^ 0x7b04d73e) + 1535798687 - 2097103147 ^ 0xddd449cb) - -1888775155
                    ^ 0x2eb78af9 ^ 0x6880e78d)));
        }

        @Generated
        public int getDelay(int i) {
            return delay;
        }
    }
}
