package client;

import java.lang.invoke.MethodHandles;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public class ScriptRunner {
    /**
     * Computed once when the class initialises. lookupClass() here is ScriptRunner, so the value
     * is tied to this class. Every state constant in schedule is matched against values built from
     * it, so changing the class or the second argument changes every state the method reaches.
     */
    public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 494089603);

    @Environment(EnvType.CLIENT)
    public interface LoopStrategy {
        /**
         * Interface fields are implicitly public static final. This one is evaluated when
         * LoopStrategy initialises, and its lookupClass() is LoopStrategy rather than
         * ScriptRunner, so it gets its own value apart from seed.
         */
        int loopSeed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 310242167);

        boolean shouldContinue(int i, int delay, int runs);
        boolean isDone(int counter);
        void advance(int runs);

    }

    private static boolean isEnabled(int flags) {
        return true;
    }

    private static boolean isValid(int script) {
        return true;
    }

    private static boolean isReady(int config) {
        return true;
    }

    private final ScriptHost conditions;
    private final List<ScriptStep> steps;
    private final List<ScriptTickStep> tickSteps;
    private int stepIndex;
    private int cursor;
    private LoopStrategy loopStrategy;
    private boolean finished;

    // Flattened control flow: every step is picked from a state value derived from the class seed.
    public ScriptRunner schedule(int seconds, ScriptContext timeout, BooleanSupplier delay) {
        int salt = 731755790;
        // The added term is a fixed number. The XOR gives 0xafba753a and the shift is (0xe) + 5 =
        // 19, so the rotation yields 0x4ea755f7 and seedValue = seed + 0x4ea755f7, wrapping on
        // overflow.
        int seedValue = seed + Integer.rotateRight(0x8427c034 ^ 0x2b9db50e, (0x2b9db50e & 0xf) + 5);
        int spare = 0;
        // acc and state both start from (seedValue | salt), so the starting state only hits a
        // listed case for the seed these constants were built against.
        int acc = (seedValue | salt) ^ 0x9d14f3f5;
        int state = (seedValue | salt) ^ 0xcd2ebdf4;
        // Only the three states in the break dispatch group leave this loop. Every other listed
        // state picks a step or jumps to the reset at the bottom.
        dispatch: while (true) {
            block: {
                int next;
                switch (state) {
                    case -1449026329:
                        next = 4;
                        break;
                    case -675938497:
                    case -642438009:
                    case 1647473264:
                        break dispatch;
                    case -231988654:
                        next = 1;
                        break;
                    case 102427665:
                        next = 0;
                        break;
                    case 226743336:
                        next = 3;
                        break;
                    case 232869692:
                        next = 2;
                        break;
                    case 515760079:
                        next = 5;
                        break;
                    case 764842403:
                    case 915491530:
                    case 1221646212:
                        break block;
                    case 1150798602:
                        next = 4;
                        break;
                    case 1177334117:
                        next = 0;
                        break;
                    case 1349040595:
                        next = 3;
                        break;
                    case 1360784978:
                        next = 1;
                        break;
                    case 1459332045:
                        next = 1;
                        break;
                    case 1782826484:
                        next = 2;
                        break;
                    case 2064117240:
                        next = 3;
                        break;
                    case 2094467149:
                        next = 0;
                        break;
                    // An unlisted state repeats the switch with the same value, since nothing
                    // changes state on this path. Every value written to state must therefore be
                    // one of the listed cases.
                    default:
                        continue;
                }
                // Each step either updates acc, sets a new state, or both, and then control
                // returns to a state switch that picks the next step.
                inner: while (true) {
                    branch: {
                        select: switch (next) {
                            case 0:
                                acc ^= state ^ 0x2f891562;
                                next = 1;
                                continue inner;
                            case 1:
                                state = (seedValue | salt) ^ 0x521e6bd9;
                                break branch;
                            case 2:
                                state = (seedValue | salt) ^ 0x2c0a0801;
                                break select;
                            case 3:
                                acc += state ^ 0x2be7d423;
                                state = (seedValue | salt) ^ 0xf65eb802;
                                break select;
                            case 4:
                                // Branches on the accumulated value, so the path taken here
                                // depends on which steps ran before and in what order.
                                switch (acc) {
                                    case 209479623:
                                        state = (seedValue | salt) ^ 0xe50228f1;
                                        break;
                                    case 803872773:
                                        state = (seedValue | salt) ^ 0x8768ff73;
                                        break select;
                                    default:
                                        state = (seedValue | salt) ^ 0xabd74eed;
                                        break;
                                }
                                break branch;
                            default:
                                acc ^= state ^ 0x66c7ec24;
                                state = (seedValue | salt) ^ 0xf65eb802;
                                break select;
                        }
                        // This switch mirrors the one at the top of the method. A new state value
                        // must be added to all three copies or it will be handled differently
                        // depending on where it is set.
                        while (true) {
                            switch (state) {
                                case -1449026329:
                                    next = 4;
                                    continue inner;
                                case -675938497:
                                case -642438009:
                                case 1647473264:
                                    break dispatch;
                                case -231988654:
                                    next = 1;
                                    continue inner;
                                case 102427665:
                                    next = 0;
                                    continue inner;
                                case 226743336:
                                    next = 3;
                                    continue inner;
                                case 232869692:
                                    next = 2;
                                    continue inner;
                                case 515760079:
                                    next = 5;
                                    continue inner;
                                case 764842403:
                                case 915491530:
                                case 1221646212:
                                    break inner;
                                case 1150798602:
                                    next = 4;
                                    continue inner;
                                case 1177334117:
                                    next = 0;
                                    continue inner;
                                case 1349040595:
                                    next = 3;
                                    continue inner;
                                case 1360784978:
                                    next = 1;
                                    continue inner;
                                case 1459332045:
                                    next = 1;
                                    continue inner;
                                case 1782826484:
                                    next = 2;
                                    continue inner;
                                case 2064117240:
                                    next = 3;
                                    continue inner;
                                case 2094467149:
                                    next = 0;
                                    continue inner;
                                default:
                                    continue;
                            }
                        }
                    }
                    // A third copy of the same state table, reached after break branch. Keep it
                    // identical to the other two.
                    while (true) {
                        switch (state) {
                            case -1449026329:
                                next = 4;
                                continue inner;
                            case -675938497:
                            case -642438009:
                            case 1647473264:
                                break dispatch;
                            case -231988654:
                                next = 1;
                                continue inner;
                            case 102427665:
                                next = 0;
                                continue inner;
                            case 226743336:
                                next = 3;
                                continue inner;
                            case 232869692:
                                next = 2;
                                continue inner;
                            case 515760079:
                                next = 5;
                                continue inner;
                            case 764842403:
                            case 915491530:
                            case 1221646212:
                                break inner;
                            case 1150798602:
                                next = 4;
                                continue inner;
                            case 1177334117:
                                next = 0;
                                continue inner;
                            case 1349040595:
                                next = 3;
                                continue inner;
                            case 1360784978:
                                next = 1;
                                continue inner;
                            case 1459332045:
                                next = 1;
                                continue inner;
                            case 1782826484:
                                next = 2;
                                continue inner;
                            case 2064117240:
                                next = 3;
                                continue inner;
                            case 2094467149:
                                next = 0;
                                continue inner;
                            default:
                                continue;
                        }
                    }
                }
            }
            // Reached only through break block. It puts the machine back on a fixed state derived
            // from the seed before dispatching again.
            state = (seedValue | salt) ^ 0x993d56c;
        }
        // The key depends on seedValue, on the state value that ended the loop, and on acc.
        // Changing any constant or step that touches acc changes the key handed to addTickStep.
        final int key = Integer.rotateLeft(seedValue + (state ^ 0xd3e86004), ((state ^ 0xfc284a31) & (state ^ 0xd7b5ff38)) + (state ^ 0xd7b5ff36))
                ^ ((acc - (state ^ 0x2b1ba70e) + (state ^ 0xa3d36fae) + (state ^ 0x7b86d8b5) ^ (state ^ 0x5f1e155)
                ^ (state ^ 0xf738837e)) + (state ^ 0x11be5b30) ^ (state ^ 0xf6dacf7));
        // The offset is always 0 from this entry point, and the returned runner allows chaining.
        return this.addTickStep(seconds, timeout, delay, 0, key);
    }

    /**
     * Runs a second state machine keyed by the key argument instead of the class seed. A key that
     * does not match these constants leads to an unlisted state, and the method never returns.
     */
    public ScriptRunner addTickStep(int seconds, ScriptContext timeout, BooleanSupplier delay, int offset, int key) {
        int salt = 553814397;
        int spare = 0;
        // Both starting values use (key | salt). Bits set in salt are therefore forced on, and
        // only the remaining key bits affect the path.
        int acc = (key | salt) ^ 0x821d67b0;
        int state = (key | salt) ^ 0xf79de1a6;
        // The method leaves only through the return this cases. There is no other exit from this
        // loop.
        while (true) {
            block: {
                int next;
                switch (state) {
                    case -1906690436:
                    case 898037055:
                    case 1598239569:
                    case 2037532161:
                        return this;
                    case -1802893093:
                        next = 1;
                        break;
                    case -1689029168:
                        next = 0;
                        break;
                    case -1391320402:
                        next = 0;
                        break;
                    case -1065597574:
                        next = 0;
                        break;
                    case -932471996:
                    case -698606904:
                    case -18726821:
                    case 121392375:
                        break block;
                    case 145307721:
                        next = 0;
                        break;
                    case 371378623:
                        next = 1;
                        break;
                    case 810812442:
                        next = 1;
                        break;
                    case 1441428121:
                        next = 2;
                        break;
                    case 1953380239:
                        next = 2;
                        break;
                    // As in schedule, an unlisted state spins here without any change.
                    default:
                        continue;
                }
                inner: while (true) {
                    switch (next) {
                        case 0:
                            acc += state ^ 0xdc0e976;
                            state = (key | salt) ^ 0x36fd9be4;
                            break;
                        case 1:
                            {
                                // The last constructor argument is derived from key, from the
                                // current state and from acc. It depends on whether the
                                // acc-updating step ran before this one.
                                tickSteps.add(new ScriptTickStep(seconds, timeout, delay, offset,
                                        key & (state ^ 0xb58881a6) ^ ((acc - (state ^ 0x4b195dca) + (state ^ 0x47d30176)
                                        ^ (state ^ 0x7b609233)) - (state ^ 0x891c3f7e) - (state ^ 0xbd4856ff) + (state ^ 0x2ef7b6f5)
                                        ^ (state ^ 0x739dd008))));
                                // Picks the next state right after the add, so the step that
                                // follows is decided by the table below rather than by falling
                                // through into default.
                                state = (key | salt) ^ 0xf8449cad;
                                while (true) {
                                    switch (state) {
                                        case -1906690436:
                                        case 898037055:
                                        case 1598239569:
                                        case 2037532161:
                                            return this;
                                        case -1802893093:
                                            next = 1;
                                            continue inner;
                                        case -1689029168:
                                            next = 0;
                                            continue inner;
                                        case -1391320402:
                                            next = 0;
                                            continue inner;
                                        case -1065597574:
                                            next = 0;
                                            continue inner;
                                        case -932471996:
                                        case -698606904:
                                        case -18726821:
                                        case 121392375:
                                            break inner;
                                        case 145307721:
                                            next = 0;
                                            continue inner;
                                        case 371378623:
                                            next = 1;
                                            continue inner;
                                        case 810812442:
                                            next = 1;
                                            continue inner;
                                        case 1441428121:
                                            next = 2;
                                            continue inner;
                                        case 1953380239:
                                            next = 2;
                                            continue inner;
                                        default:
                                            continue;
                                    }
                                }
                            }
                        default:
                            // This requires ScriptTickStep to be Comparable. Sorting after an
                            // insert keeps tickSteps in natural order for whatever reads it later.
                            Collections.sort(tickSteps);
                            state = (key | salt) ^ 0xab7c7239;
                            break;
                    }
                    while (true) {
                        switch (state) {
                            case -1906690436:
                            case 898037055:
                            case 1598239569:
                            case 2037532161:
                                return this;
                            case -1802893093:
                                next = 1;
                                continue inner;
                            case -1689029168:
                                next = 0;
                                continue inner;
                            case -1391320402:
                                next = 0;
                                continue inner;
                            case -1065597574:
                                next = 0;
                                continue inner;
                            case -932471996:
                            case -698606904:
                            case -18726821:
                            case 121392375:
                                break inner;
                            case 145307721:
                                next = 0;
                                continue inner;
                            case 371378623:
                                next = 1;
                                continue inner;
                            case 810812442:
                                next = 1;
                                continue inner;
                            case 1441428121:
                                next = 2;
                                continue inner;
                            case 1953380239:
                                next = 2;
                                continue inner;
                            default:
                                continue;
                        }
                    }
                }
            }
            // Reached only through break block. acc is adjusted before the state is reset, so
            // later derived values also reflect how often this path ran.
            acc += state ^ 0x5434b266;
            state = (key | salt) ^ 0x56911c42;
        }
    }

    // Resets the step index and the cursor.
    public void reset(int key) {
        // reset uses its own salt and constants. The key must be the one these states were built
        // for, or the loop spins on an unlisted state.
        int salt = -940239702;
        int spare = 0;
        int acc = (key | salt) ^ 0xc7a9f9f0;
        // Which of stepIndex and cursor get cleared, and in what order, follows from the state
        // sequence that this starting value leads to.
        int state = (key | salt) ^ 0x55bd5620;
        while (true) {
            int next;
            switch (state) {
                case -2021280185:
                    next = 2;
                    break;
                case -1840594786:
                    next = 3;
                    break;
                case -1821814141:
                    next = 2;
                    break;
                case -1647737326:
                case 645812278:
                    return;
                case -1485975496:
                    next = 2;
                    break;
                case -1174613271:
                    next = 0;
                    break;
                case -4903311:
                    next = 2;
                    break;
                case 499591619:
                    next = 1;
                    break;
                case 977674191:
                    next = 2;
                    break;
                case 1023714852:
                    next = 2;
                    break;
                case 1034613861:
                    next = 2;
                    break;
                case 1230109880:
                    next = 1;
                    break;
                case 1372809923:
                    next = 3;
                    break;
                case 1603234450:
                    next = 1;
                    break;
                case 1668786449:
                    next = 0;
                    break;
                case 1740084648:
                    next = 2;
                    break;
                default:
                    continue;
            }
            // Steps 0 and 2 only update acc and state. Only step 1 and the default step write
            // fields.
            loop: while (true) {
                switch (next) {
                    case 0:
                        acc += state ^ 0xfba97b21;
                        state = (key | salt) ^ 0x8ea66a06;
                        break;
                    case 1:
                        // stepIndex is written before the next state is chosen, so it is already 0
                        // even if that state ends the method.
                        stepIndex = 0;
                        state = (key | salt) ^ 0x3842b8cf;
                        while (true) {
                            switch (state) {
                                case -2021280185:
                                    next = 2;
                                    continue loop;
                                case -1840594786:
                                    next = 3;
                                    continue loop;
                                case -1821814141:
                                    next = 2;
                                    continue loop;
                                case -1647737326:
                                case 645812278:
                                    return;
                                case -1485975496:
                                    next = 2;
                                    continue loop;
                                case -1174613271:
                                    next = 0;
                                    continue loop;
                                case -4903311:
                                    next = 2;
                                    continue loop;
                                case 499591619:
                                    next = 1;
                                    continue loop;
                                case 977674191:
                                    next = 2;
                                    continue loop;
                                case 1023714852:
                                    next = 2;
                                    continue loop;
                                case 1034613861:
                                    next = 2;
                                    continue loop;
                                case 1230109880:
                                    next = 1;
                                    continue loop;
                                case 1372809923:
                                    next = 3;
                                    continue loop;
                                case 1603234450:
                                    next = 1;
                                    continue loop;
                                case 1668786449:
                                    next = 0;
                                    continue loop;
                                case 1740084648:
                                    next = 2;
                                    continue loop;
                                default:
                                    continue;
                            }
                        }
                    case 2:
                        acc += state ^ 0x7883d02e;
                        state = (key | salt) ^ 0xe189c688;
                        break;
                    default:
                        // cursor is cleared on the default step, which is reached when next is 3
                        // or any value above 2.
                        cursor = 0;
                        state = (key | salt) ^ 0x7e0b4457;
                        break;
                }
                while (true) {
                    switch (state) {
                        case -2021280185:
                            next = 2;
                            continue loop;
                        case -1840594786:
                            next = 3;
                            continue loop;
                        case -1821814141:
                            next = 2;
                            continue loop;
                        case -1647737326:
                        case 645812278:
                            return;
                        case -1485975496:
                            next = 2;
                            continue loop;
                        case -1174613271:
                            next = 0;
                            continue loop;
                        case -4903311:
                            next = 2;
                            continue loop;
                        case 499591619:
                            next = 1;
                            continue loop;
                        case 977674191:
                            next = 2;
                            continue loop;
                        case 1023714852:
                            next = 2;
                            continue loop;
                        case 1034613861:
                            next = 2;
                            continue loop;
                        case 1230109880:
                            next = 1;
                            continue loop;
                        case 1372809923:
                            next = 3;
                            continue loop;
                        case 1603234450:
                            next = 1;
                            continue loop;
                        case 1668786449:
                            next = 0;
                            continue loop;
                        case 1740084648:
                            next = 2;
                            continue loop;
                        default:
                            continue;
                    }
                }
            }
        }
    }
}
