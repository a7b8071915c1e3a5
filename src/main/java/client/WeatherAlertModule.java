/*
 * Posts weather notifications on the client by comparing the world's rain and thunder state each
 * tick with the state seen on the previous tick. onTick owns the three tracked fields and clears
 * them when the world object changes, while reset clears them when there is no world and whenever
 * the module is enabled or disabled. Each detected transition goes through sendAlert, which walks
 * one state machine to derive an int argument, posts the joined title and message with an item
 * icon through AlertNotifier, and then walks a second state machine until it reaches a returning
 * state.
 */
package client;

import java.lang.invoke.MethodHandles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_638;

import unnamed.KeyProvider;

@Environment(value=EnvType.CLIENT)
@ModuleInfo(name = "WeatherAlerts", category = Category.MISC)
public class WeatherAlertModule
extends BaseModule {
    /**
     * Derived once from this class and a constant; reset, sendAlert and the constructor fold it
     * into their starting state values, so the paths they take depend on it.
     */
    public static final int salt = KeyProvider.derive(MethodHandles.lookup().lookupClass(), -68883729);
    /**
     * World seen on the previous tick, compared by identity to spot a world change; null after
     * reset.
     */
    private class_638 lastWorld;
    /**
     * Previous tick's weather; false after a reset or world change, so weather already present
     * when a world is entered is announced on its first tick.
     */
    private boolean wasRaining;
    private boolean wasThundering;

    /**
     * Clears lastWorld and both flags. Both case groups that return in the switches below perform
     * the same three assignments, and no other path leaves the method, so every return ends with
     * lastWorld null and both flags false.
     */
    private void reset() {
        // The rotation count is (0xE6956426 & 0xF) + 5, which is 6 + 5 = 11.
        int n = salt + Integer.rotateRight(0x676FA8BE ^ 0xE6956426, (0xE6956426 & 0xF) + 5);
        int n2 = 0;
        int n3 = (n | 0xE6956426) ^ 0xF5C6C5EB;
        // Every state value here and below is n | 0xE6956426 XORed with a fixed constant, so the
        // path taken depends on salt.
        int n4 = (n | 0xE6956426) ^ 0xF44B9378;
        // keyed dispatch; its exit clears the tracked world and weather flags
        while (true) {
            dispatch: switch (n4) {
                case -2005872971:
                case -1129030159:
                case -741650091:
                case 311852750:
                case 1292056274:
                case 1787790855:
                    // This loop recomputes the same n4 each time, so continue redispatch lands on
                    // that value again; only the return group or break dispatch leaves it.
                    redispatch: while (true) {
                        n4 = (n | 0xE6956426) ^ 0xEE905999;
                        while (true) {
                            switch (n4) {
                                case -2005872971:
                                case -1129030159:
                                case -741650091:
                                case 311852750:
                                case 1292056274:
                                case 1787790855:
                                    continue redispatch;
                                case -1462386673:
                                case -1442860789:
                                case 136414330:
                                case 1051875560:
                                    this.lastWorld = null;
                                    this.wasRaining = false;
                                    this.wasThundering = false;
                                    return;
                                case -85360594:
                                case 15524244:
                                case 139310127:
                                case 1001594063:
                                case 1266064934:
                                    // Leaves the outer switch so the lines after it advance n3 and
                                    // choose a new state from n.
                                    break dispatch;
                                default:
                                    continue;
                            }
                        }
                    }
                case -1462386673:
                case -1442860789:
                case 136414330:
                case 1051875560:
                    this.lastWorld = null;
                    this.wasRaining = false;
                    this.wasThundering = false;
                    return;
                case -85360594:
                case 15524244:
                case 139310127:
                case 1001594063:
                case 1266064934:
                    break;
                default:
                    continue;
            }
            // After a break out of the switch, n3 takes in the current state and n4 gets a new
            // constant-derived value before the switch runs again.
            n3 += n4 ^ 0xCDD5D5A2;
            n4 = (n | 0xE6956426) ^ 0xD86FB55E;
        }
    }

    @EventHandler
    public void onTick(TickEvent event) {
        // mc.field_1687 is read once per tick; null means there is no world to watch.
        class_638 world = mc.field_1687;
        if (world == null) {
            // Clearing here means the next world always starts from false flags, so its current
            // weather is reported again on its first tick.
            this.reset();
            return;
        }
        // Identity comparison: a new world object is remembered and its flags cleared, and the
        // checks below then run against false previous values.
        if (world != this.lastWorld) {
            this.lastWorld = world;
            this.wasRaining = false;
            this.wasThundering = false;
        }
        // The two world queries are stored as raining and thundering and compared with the
        // previous tick's values.
        boolean raining = world.method_8419();
        boolean thundering = world.method_8546();
        // Thunder wins over rain within one tick: going from (false, false) to (true, true) posts
        // only the thunderstorm alert, and since wasRaining then becomes true, no rain start alert
        // follows on later ticks.
        if (thundering && !this.wasThundering) {
            this.sendAlert("Weather Alert", "Thunderstorm started!", new class_1799(class_1802.field_27051));
        } else if (raining && !this.wasRaining) {
            this.sendAlert("Weather Alert", "It has started raining!", new class_1799(class_1802.field_8705));
        }
        // Independent of the start checks, so one tick can post both a thunderstorm start and a
        // rain end alert; thunder stopping posts nothing.
        if (!raining && this.wasRaining) {
            this.sendAlert("Weather Alert", "Rain ended!", new class_1799(class_1802.field_17525));
        }
        // Stored after the checks so the next tick compares against this tick's values.
        this.wasRaining = raining;
        this.wasThundering = thundering;
    }

    /**
     * Joins title and message with ": ", so the calls above post for example "Weather Alert: Rain
     * ended!", with the given item stack as icon and type INFO. The int argument comes from the
     * first state machine; the second runs after posting and only changes local values.
     */
    private void sendAlert(String title, String message, class_1799 icon) {
        int n = -1709480353;
        // The rotation count is (0x9A1B665F & 0xF) + 5, which is 15 + 5 = 20; n2 | n then seeds
        // every state value below.
        int n2 = salt + Integer.rotateRight(0x4888D1B9 ^ 0x9A1B665F, (0x9A1B665F & 0xF) + 5);
        int n3 = 0;
        // n4 accumulates values that feed the final argument, and n5 holds the current state.
        int n4 = (n2 | n) ^ 0x90966D29;
        int n5 = (n2 | n) ^ 0xC1FA9AF2;
        // keyed state machine deriving the last argument of the notification
        prologue: while (true) {
            int n6;
            switch (n5) {
                case -1886039413:
                    n6 = 1;
                    break;
                case -1234363353:
                case 947919481:
                case 1237512731:
                case 1368671270:
                    break prologue;
                case -1181121849:
                    n6 = 0;
                    break;
                case -1113701424:
                    n6 = 0;
                    break;
                case -164565454:
                    n6 = 0;
                    break;
                case -47591506:
                    n6 = 1;
                    break;
                case 457303437:
                    n6 = 0;
                    break;
                case 621530686:
                    n6 = 0;
                    break;
                case 952349314:
                    n6 = 1;
                    break;
                case 1451500335:
                    n6 = 0;
                    break;
                case 1457505141:
                    n6 = 0;
                    break;
                case 1568494676:
                    n6 = 0;
                    break;
                default:
                    continue;
            }
            // The successor depends only on n6: 1 leads to (n2 | n) ^ 0xE23B6506 after the add, 0
            // leads to (n2 | n) ^ 0x2792B0D1.
            advance: while (true) {
                if (n6 != 0) {
                    n4 += n5 ^ 0x5157F1A6;
                    n5 = (n2 | n) ^ 0xE23B6506;
                } else {
                    n5 = (n2 | n) ^ 0x2792B0D1;
                }
                while (true) {
                    switch (n5) {
                        case -1886039413:
                            n6 = 1;
                            continue advance;
                        case -1234363353:
                        case 947919481:
                        case 1237512731:
                        case 1368671270:
                            // Breaking out of advance reaches the break below, which ends the
                            // prologue with n5 holding a terminal value.
                            break advance;
                        case -1181121849:
                            n6 = 0;
                            continue advance;
                        case -1113701424:
                            n6 = 0;
                            continue advance;
                        case -164565454:
                            n6 = 0;
                            continue advance;
                        case -47591506:
                            n6 = 1;
                            continue advance;
                        case 457303437:
                            n6 = 0;
                            continue advance;
                        case 621530686:
                            n6 = 0;
                            continue advance;
                        case 952349314:
                            n6 = 1;
                            continue advance;
                        case 1451500335:
                            n6 = 0;
                            continue advance;
                        case 1457505141:
                            n6 = 0;
                            continue advance;
                        case 1568494676:
                            n6 = 0;
                            continue advance;
                        default:
                            continue;
                    }
                }
            }
            break;
        }
        // The last argument mixes n2, the accumulated n4 and several XOR forms of the terminal n5,
        // with a rotation count also taken from n5; rotateLeft uses only the low five bits of that
        // count.
        AlertNotifier.post(title + ": " + message, AlertNotifier.Type.INFO, icon,
                Integer.rotateLeft(n2 + (n5 ^ 0x3CDD8542), ((n5 ^ 0xA29B7C26) & (n5 ^ 0x38801A7E)) + (n5 ^ 0x38801A70))
                ^ (n4 + (n5 ^ 0xA9E08388) + (n5 ^ 0x5B5BF380) + (n5 ^ 0x13AE7CA7) - (n5 ^ 0xF2F2EDCE)
                - (n5 ^ 0xA0DDCDF8) ^ (n5 ^ 0x7C9C075E) ^ (n5 ^ 0xA7129B32)));
        // The epilogue state starts from another fixed XOR of n2 | n; the notification is already
        // posted, so nothing here changes what was sent.
        int n7 = (n2 | n) ^ 0x9359A613;
        epilogue: while (true) {
            stepC: {
                stepB: {
                    stepA: {
                        int n8;
                        // States map to three actions: n8 0 XORs n7 ^ 0xA497A88A into n4, 1 adds
                        // n7 ^ 0x9E75183A, and 2 branches on n4's exact value; the states
                        // 890484954 and 1457540119 end the method.
                        switch (n7) {
                            case -1926739429:
                                n8 = 1;
                                break;
                            case -1757814276:
                                n8 = 2;
                                break;
                            case -1280789907:
                                n8 = 2;
                                break;
                            case -1038747201:
                            case -249245443:
                            case 277541104:
                                break stepB;
                            case -972604031:
                            case 631570851:
                                break stepA;
                            case -749670626:
                                n8 = 2;
                                break;
                            case -599516762:
                                n8 = 2;
                                break;
                            case 614336436:
                                n8 = 0;
                                break;
                            case 659694933:
                            case 1239603564:
                                break stepC;
                            case 890484954:
                            case 1457540119:
                                return;
                            case 1017212207:
                                n8 = 1;
                                break;
                            case 1313554347:
                                n8 = 0;
                                break;
                            case 1340279954:
                                n8 = 0;
                                break;
                            case 1672612272:
                                n8 = 2;
                                break;
                            default:
                                continue;
                        }
                        apply: while (true) {
                            switch (n8) {
                                case 0:
                                    n4 ^= n7 ^ 0xA497A88A;
                                    break;
                                case 1:
                                    n4 += n7 ^ 0x9E75183A;
                                    break;
                                default:
                                    // Only n4 equal to -156544930 or 1181994330 leads to a
                                    // specific next state; any other value takes the fixed default
                                    // successor.
                                    switch (n4) {
                                        case -156544930:
                                            n7 = (n2 | n) ^ 0x57933564;
                                            continue epilogue;
                                        case 1181994330:
                                            n7 = (n2 | n) ^ 0x18AE86C0;
                                            while (true) {
                                                switch (n7) {
                                                    case -1926739429:
                                                        n8 = 1;
                                                        continue apply;
                                                    case -1757814276:
                                                        n8 = 2;
                                                        continue apply;
                                                    case -1280789907:
                                                        n8 = 2;
                                                        continue apply;
                                                    case -1038747201:
                                                    case -249245443:
                                                    case 277541104:
                                                        break stepB;
                                                    case -972604031:
                                                    case 631570851:
                                                        break apply;
                                                    case -749670626:
                                                        n8 = 2;
                                                        continue apply;
                                                    case -599516762:
                                                        n8 = 2;
                                                        continue apply;
                                                    case 614336436:
                                                        n8 = 0;
                                                        continue apply;
                                                    case 659694933:
                                                    case 1239603564:
                                                        break stepC;
                                                    case 890484954:
                                                    case 1457540119:
                                                        return;
                                                    case 1017212207:
                                                        n8 = 1;
                                                        continue apply;
                                                    case 1313554347:
                                                        n8 = 0;
                                                        continue apply;
                                                    case 1340279954:
                                                        n8 = 0;
                                                        continue apply;
                                                    case 1672612272:
                                                        n8 = 2;
                                                        continue apply;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        default:
                                            n7 = (n2 | n) ^ 0xFE2578CB;
                                            continue epilogue;
                                    }
                            }
                            // After an XOR or add the successor is fixed, and the nested switch
                            // maps it straight to the next action without going back to the top.
                            n7 = (n2 | n) ^ 0xFF1E7EDC;
                            while (true) {
                                switch (n7) {
                                    case -1926739429:
                                        n8 = 1;
                                        continue apply;
                                    case -1757814276:
                                        n8 = 2;
                                        continue apply;
                                    case -1280789907:
                                        n8 = 2;
                                        continue apply;
                                    case -1038747201:
                                    case -249245443:
                                    case 277541104:
                                        break stepB;
                                    case -972604031:
                                    case 631570851:
                                        break apply;
                                    case -749670626:
                                        n8 = 2;
                                        continue apply;
                                    case -599516762:
                                        n8 = 2;
                                        continue apply;
                                    case 614336436:
                                        n8 = 0;
                                        continue apply;
                                    case 659694933:
                                    case 1239603564:
                                        break stepC;
                                    case 890484954:
                                    case 1457540119:
                                        return;
                                    case 1017212207:
                                        n8 = 1;
                                        continue apply;
                                    case 1313554347:
                                        n8 = 0;
                                        continue apply;
                                    case 1340279954:
                                        n8 = 0;
                                        continue apply;
                                    case 1672612272:
                                        n8 = 2;
                                        continue apply;
                                    default:
                                        continue;
                                }
                            }
                        }
                    }
                    // Reached by breaking out of stepA or apply; picks a fixed next state and
                    // restarts the epilogue switch.
                    n7 = (n2 | n) ^ 0xEFA8C7A5;
                    continue;
                }
                // The stepB group folds the state into n4 with XOR, then falls through to the
                // stepC transition below.
                n4 ^= n7 ^ 0x15ADDA2B;
            }
            // Both the stepB and stepC groups end here with the same fixed next state.
            n7 = (n2 | n) ^ 0xB90976CF;
        }
    }

    /**
     * Disabling clears tracked state, so a later enable never compares against weather from
     * before.
     */
    @Override
    protected void onDisable(int key) {
        this.reset();
    }

    /**
     * Enabling also clears it, so weather already present is announced on the first tick after
     * enabling.
     */
    @Override
    protected void onEnable(int key) {
        this.reset();
    }

    /**
     * The discarded value uses a rotation count of (0xC0DEEC40 & 0xF) + 5, which is 0 + 5 = 5.
     */
    public WeatherAlertModule() {
        super();
        // keyed value whose result is discarded
        int n = ((salt + Integer.rotateRight(0x6F028B6C ^ 0xC0DEEC40, (0xC0DEEC40 & 0xF) + 5) | 0xC0DEEC40) ^ 0x150FA35C) + 1907767264;
    }
}
