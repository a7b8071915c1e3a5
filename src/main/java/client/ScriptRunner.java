package client;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import lombok.Generated;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

/**
 * Executes action scripts at configurable intervals.
 * <p>
 * This class is intended for client-side use only.
 * </p>
 */
public class ScriptRunner {


    /**
     * Ordered steps. A step pass reads steps.get(stepIndex) and checks stepIndex < steps.size()
     * first; any change to how this list is indexed has to keep that check ahead of the get.
     */
    private final List<ScriptStep> steps;
    /**
     * Tick steps, indexed by cursor in the same way steps is indexed by stepIndex: cursor <
     * tickSteps.size() is tested before tickSteps.get(cursor).
     */
    private final List<ScriptTickStep> tickSteps;
    /**
     * Consulted once per step pass through isMet with the step's condition. A false result
     * abandons the rest of that step's block for the pass.
     */
    private final ScriptHost conditions;

    /**
     * stepIndex rises only through stepIndex++ in execute's step pass. Action 16 clamps it
     * to steps.size(); for example, 9 with 6 steps becomes 6, so the bounds test fails and
     * steps.get is not reached. Compared with steps.size() in canAdvance.
     */
    private int stepIndex;
    /**
     * cursor rises only through cursor++ in execute's tick pass. Action 14 clamps it to
     * tickSteps.size(); for example, 5 with 3 tick steps becomes 3. Compared with
     * tickSteps.size() in canAdvance.
     */
    private int cursor;
    /**
     * Read in the finishedCheck branch. When it is true, control leaves through exitFlow, which
     * still assigns a new flow and loops again; the method does not return at that point.
     */
    private boolean finished;

    /**
     * One strategy serves both passes. shouldContinue gets (stepIndex, steps.size(), key) in the
     * step pass and (cursor, tickSteps.size(), key) in the tick pass, so it must handle either
     * pair of bounds. Dereferenced in canAdvance without a null check.
     */
    private LoopStrategy loopStrategy;

    /**
     * MethodHandles.lookup().lookupClass() yields ScriptRunner.class, so derive receives this
     * class and the fixed constant. The result is set once at class initialisation. Every base in
     * both forEach bodies adds seed, so every key passed to a step, tick step, conditions.run,
     * reset or the loop strategy depends on it. Every state value in schedule and clear() is also
     * built from it, so the case labels of both methods
     * only match for the seed this derivation yields. Changing the class, the constant or the
     * derivation sends every state to default.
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

        boolean shouldContinue(int index, int size, int key);
        boolean isDone(int key);
        void advance(int key);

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

    /**
     * A runner over the given steps, in order of their delays, larger first; tick steps are added
     * with schedule and addTickStep.
     */
    public ScriptRunner(ScriptHost conditions, List<ScriptStep> steps, LoopStrategy loopStrategy) {
        this.conditions = conditions;
        this.steps = new ArrayList<>(steps);
        this.tickSteps = new ArrayList<>();
        this.loopStrategy = loopStrategy;
        Collections.sort(this.steps);
    }

    // Flattened control flow: every step is picked from a state value derived from the class seed.
    public ScriptRunner schedule(int ticks, ScriptAction action, BooleanSupplier condition) {
        int salt = 731755790;
        // The added term is a fixed number. The XOR gives 0xafba753a and the shift is (0xe) + 5 =
        // 19, so the rotation yields 0x4ea755f7 and seedValue = seed + 0x4ea755f7, wrapping on
        // overflow.
        int seedValue = seed + Integer.rotateRight(0x8427c034 ^ 0x2b9db50e, (0x2b9db50e & 0xf) + 5);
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
        // The interval is always 0 from this entry point, and the returned runner allows chaining.
        return this.addTickStep(ticks, action, condition, 0, key);
    }

    /**
     * Runs a second state machine keyed by the key argument instead of the class seed. A key that
     * does not match these constants leads to an unlisted state, and the method never returns.
     */
    public ScriptRunner addTickStep(int ticks, ScriptAction action, BooleanSupplier condition, int interval, int key) {
        int salt = 553814397;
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
                                tickSteps.add(new ScriptTickStep(ticks, action, condition, interval,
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
    // Control flow is flattened: the key decides which of the branches below actually run.
    public void execute(int key) {
        // Every flow value is (key | salt) ^ constant. The OR forces every bit that is set in
        // salt to 1, so only the bits of key that are clear in salt change the path. Two
        // key inputs that differ only in bits set in salt run exactly the same sequence.
        int salt = -1897044920;
        // state and flow start from the same masked key with different XOR constants. After this,
        // state changes only by += and ^= with flow. int addition wraps silently, and the exact
        // case values in switch(state) depend on that wraparound.
        int state = (key | salt) ^ 0x6c440c1f;
        int flow = (key | salt) ^ 0xda23a03a;
        // Each iteration turns flow into either a labelled jump or an action number. Only the
        // return statements end execute. Breaking to any label below runs a short tail that sets
        // flow and continues this loop.
        dispatch: while (true) {
            // Breaking exitFlow skips to the last statement of the loop, which assigns flow and
            // iterates again.
            exitFlow: {
                // Breaking resume goes to the tail that sets flow and continues. Action 18 uses it
                // when steps is not empty, and tickCheck falls into it when tickSteps is not
                // empty.
                resume: {
                    // Breaking tickCheck tests tickSteps.isEmpty(). An empty list leaves through
                    // exitFlow; otherwise control falls into the resume tail.
                    tickCheck: {
                        // Breaking jump only assigns a new flow and continues.
                        jump: {
                            // Breaking xorAndJump XORs state with flow first and then runs the
                            // jump tail. The state change must come before flow is overwritten,
                            // because it reads the current flow.
                            xorAndJump: {
                                // Breaking addState adds flow ^ constant to state and then assigns
                                // a new flow. As above, the order matters because the addition
                                // reads the old flow.
                                addState: {
                                    // Breaking finishedCheck leaves through exitFlow when finished
                                    // is true; otherwise it assigns a new flow.
                                    finishedCheck: {
                                        // Breaking setFlow only assigns a new flow and continues.
                                        setFlow: {
                                            // Breaking xorAndSet XORs state with the current flow
                                            // and then falls into the setFlow tail.
                                            xorAndSet: {
                                                // Breaking branchOnState runs a three-way switch on
                                                // state. Two exact values and the default each pick
                                                // a different flow.
                                                branchOnState: {
                                                    // Breaking runTicks runs one pass over tickSteps and
                                                    // then assigns a new flow.
                                                    runTicks: {
                                                        // Breaking advanceState adds flow ^ constant to
                                                        // state and assigns a new flow. Case 1772423880
                                                        // reaches the same tail, here through this label and
                                                        // in the two later tables through break actions.
                                                        advanceState: {
                                                            int action;
                                                            // This flow table is repeated at the two loops that
                                                            // follow the action switch. A flow value or target
                                                            // changed here has to be changed in both copies too;
                                                            // otherwise the path differs depending on which copy
                                                            // handles the value.
                                                            switch (flow) {
                                                                case -1957018922:
                                                                    action = 9;
                                                                    break;
                                                                case -1938477550:
                                                                    action = 13;
                                                                    break;
                                                                case -1812214031:
                                                                    action = 11;
                                                                    break;
                                                                case -1677572938:
                                                                    action = 6;
                                                                    break;
                                                                case -1600913075:
                                                                    action = 4;
                                                                    break;
                                                                case -1570618577:
                                                                    action = 16;
                                                                    break;
                                                                case -1549194171:
                                                                    action = 0;
                                                                    break;
                                                                case -1362885105:
                                                                    action = 7;
                                                                    break;
                                                                case -1148466216:
                                                                    action = 8;
                                                                    break;
                                                                case -1048429060:
                                                                    // This value is the only route into the
                                                                    // tickSteps.isEmpty() test.
                                                                    break tickCheck;
                                                                case -948704469:
                                                                    action = 9;
                                                                    break;
                                                                case -849531575:
                                                                    action = 3;
                                                                    break;
                                                                case -693251721:
                                                                case 554723733:
                                                                case 1067894611:
                                                                case 2008346631:
                                                                    // These four values end execute. Together with
                                                                    // 695786187 they are the method's only exits.
                                                                    return;
                                                                case -485036283:
                                                                case 29041278:
                                                                    break jump;
                                                                case -428540927:
                                                                    break xorAndJump;
                                                                case -373540560:
                                                                    action = 15;
                                                                    break;
                                                                case -273870137:
                                                                    action = 14;
                                                                    break;
                                                                case -184176752:
                                                                    action = 11;
                                                                    break;
                                                                case -111880798:
                                                                    action = 14;
                                                                    break;
                                                                case 57962698:
                                                                    action = 17;
                                                                    break;
                                                                case 208320442:
                                                                case 987304737:
                                                                    break addState;
                                                                case 298339428:
                                                                    break finishedCheck;
                                                                case 312514833:
                                                                    action = 10;
                                                                    break;
                                                                case 438852291:
                                                                    break xorAndSet;
                                                                case 623664343:
                                                                    action = 19;
                                                                    break;
                                                                case 695786187:
                                                                    return;
                                                                case 738338202:
                                                                    action = 1;
                                                                    break;
                                                                case 1046886267:
                                                                    break branchOnState;
                                                                case 1309796764:
                                                                    break runTicks;
                                                                case 1423725633:
                                                                    action = 18;
                                                                    break;
                                                                case 1451358490:
                                                                    action = 11;
                                                                    break;
                                                                case 1648610182:
                                                                    action = 3;
                                                                    break;
                                                                case 1657675386:
                                                                    action = 10;
                                                                    break;
                                                                case 1673433651:
                                                                    action = 0;
                                                                    break;
                                                                case 1706579241:
                                                                    break setFlow;
                                                                case 1740065596:
                                                                    action = 12;
                                                                    break;
                                                                case 1772423880:
                                                                    break advanceState;
                                                                case 1940409715:
                                                                    action = 2;
                                                                    break;
                                                                case 2003750322:
                                                                    action = 5;
                                                                    break;
                                                                default:
                                                                    // A value with no case leaves flow unchanged and
                                                                    // repeats the same lookup, so the loop does not end.
                                                                    // Keys must lead only to listed values.
                                                                    continue;
                                                            }
                                                            // Exits from the action switch: "break redispatch"
                                                            // goes to the table after the redispatch block, and
                                                            // a plain break goes to the table inside it. A bare
                                                            // continue with a new action runs that action
                                                            // directly, without a lookup.
                                                            actions: while (true) {
                                                                redispatch: {
                                                                    switch (action) {
                                                                        case 0:
                                                                            // Action 0 assigns flow and re-dispatches without
                                                                            // touching state.
                                                                            flow = (key | salt) ^ 0xc0ee1de7;
                                                                            break redispatch;
                                                                        case 1:
                                                                            // This reads the flow that selected this action
                                                                            // before overwriting it, so the amount added to
                                                                            // state depends on how this action was reached.
                                                                            state += flow ^ 0x4a109c73;
                                                                            flow = (key | salt) ^ 0x1d043a8a;
                                                                            break;
                                                                        case 2:
                                                                            state += flow ^ 0x9baa9b18;
                                                                            flow = (key | salt) ^ 0x5a5b6ad;
                                                                            break redispatch;
                                                                        case 3:
                                                                            // Action 3 XORs state and then runs action 5
                                                                            // directly. Its effect is always followed by action
                                                                            // 5's flow assignment, with no table lookup in
                                                                            // between.
                                                                            state ^= flow ^ 0xa732fb73;
                                                                            action = 5;
                                                                            continue;
                                                                        case 4:
                                                                            // Three-way branch on the exact state value. The two
                                                                            // matched values restart the outer dispatch at once,
                                                                            // and any other value goes through the table after
                                                                            // the switch. Any change to earlier state updates
                                                                            // moves which branch is taken.
                                                                            switch (state) {
                                                                                case -1613905695:
                                                                                    flow = (key | salt) ^ 0x688b087a;
                                                                                    continue dispatch;
                                                                                case 654509632:
                                                                                    flow = (key | salt) ^ 0xec31ea01;
                                                                                    continue dispatch;
                                                                                default:
                                                                                    flow = (key | salt) ^ 0xe948bf47;
                                                                                    break;
                                                                            }
                                                                            break;
                                                                        case 5:
                                                                            flow = (key | salt) ^ 0xb099c300;
                                                                            break;
                                                                        case 6:
                                                                            // Actions 6 and 1 assign the same next flow, so
                                                                            // their paths join after this point.
                                                                            state ^= flow ^ 0xbe78e877;
                                                                            flow = (key | salt) ^ 0x1d043a8a;
                                                                            break;
                                                                        case 7:
                                                                            // Actions 7 and 17 assign the same next flow, so
                                                                            // their paths join here.
                                                                            state += flow ^ 0xb62fc36a;
                                                                            flow = (key | salt) ^ 0x35743fa3;
                                                                            break;
                                                                        case 8:
                                                                            flow = (key | salt) ^ 0xa7872eb0;
                                                                            break;
                                                                        case 9:
                                                                            // The body runs once for each element in steps at
                                                                            // call time, but it never reads each; it works on
                                                                            // steps.get(stepIndex). A return inside the lambda
                                                                            // ends only the current element's pass. The next
                                                                            // element starts again with fresh mask, base, check
                                                                            // and route.
                                                                            steps.forEach(each -> {
                                                                                // mask, base, check and route are local to one
                                                                                // element's pass, so check values never carry from
                                                                                // one element to the next.
                                                                                int mask = -1168435886;
                                                                                // The rotation distance is (0xba5b1552 & 0xf) + 5 =
                                                                                // 2 + 5 = 7 bits. base is seed plus this constant,
                                                                                // so it changes exactly when seed changes.
                                                                                int base = seed + Integer.rotateRight(0x7a7a20ac
                                                                                        ^ 0xba5b1552, (0xba5b1552 & 0xf) + 5);
                                                                                // check collects += and ^= updates. Later key
                                                                                // expressions and the switch(check) branches read
                                                                                // it, so moving any update changes every key that
                                                                                // follows it.
                                                                                int check = (base | mask) ^ 0xb1ef8678;
                                                                                int route = (base | mask) ^ 0x61d92b6c;
                                                                                // Per-element dispatch over route. This loop is left
                                                                                // only by a return, which ends this element's pass.
                                                                                dispatchSteps: while (true) {
                                                                                    mixCheck: {
                                                                                        int op;
                                                                                        // This route table is repeated in the loop after the
                                                                                        // ops switch. The two copies must stay identical.
                                                                                        switch (route) {
                                                                                            case -2111318509:
                                                                                                op = 2;
                                                                                                break;
                                                                                            case -2084910084:
                                                                                                op = 1;
                                                                                                break;
                                                                                            case -1297720658:
                                                                                                op = 0;
                                                                                                break;
                                                                                            case -1131894631:
                                                                                                op = 1;
                                                                                                break;
                                                                                            case -1076690710:
                                                                                                op = 2;
                                                                                                break;
                                                                                            case -845268655:
                                                                                                op = 1;
                                                                                                break;
                                                                                            case -551390054:
                                                                                                op = 2;
                                                                                                break;
                                                                                            case 189347723:
                                                                                                op = 4;
                                                                                                break;
                                                                                            case 274028702:
                                                                                            case 581707986:
                                                                                                // Breaking mixCheck adds route ^ constant to check
                                                                                                // and assigns a new route at the bottom of the loop.
                                                                                                break mixCheck;
                                                                                            case 396240349:
                                                                                                op = 1;
                                                                                                break;
                                                                                            case 654143083:
                                                                                            case 1034126847:
                                                                                                // Ends this element's pass only. execute keeps
                                                                                                // running, and forEach moves on to the next element.
                                                                                                return;
                                                                                            case 892273920:
                                                                                                op = 0;
                                                                                                break;
                                                                                            case 1350678250:
                                                                                                op = 1;
                                                                                                break;
                                                                                            case 1758579205:
                                                                                                op = 3;
                                                                                                break;
                                                                                            case 1849788495:
                                                                                                op = 3;
                                                                                                break;
                                                                                            case 1850445257:
                                                                                                op = 2;
                                                                                                break;
                                                                                            case 1997412713:
                                                                                                op = 3;
                                                                                                break;
                                                                                            default:
                                                                                                // An unlisted route value repeats this switch with
                                                                                                // the same value and does not end. The keys derived
                                                                                                // from base must reach only listed values.
                                                                                                continue;
                                                                                        }
                                                                                        // Ops loop. "break redispatchOps" goes straight to
                                                                                        // the table loop. A plain break out of opSwitch
                                                                                        // assigns route (0xb5b2687d) first and then reaches
                                                                                        // the same table.
                                                                                        ops: while (true) {
                                                                                            redispatchOps: {
                                                                                                opSwitch: switch (op) {
                                                                                                case 0:
                                                                                                // Op 0 folds the current route into check before
                                                                                                // route is replaced; the order matters because the
                                                                                                // addition reads the old route.
                                                                                                check += route ^ 0xb9ce80c0;
                                                                                                route = (base | mask) ^ 0xd0bad7b9;
                                                                                                break redispatchOps;
                                                                                                case 1:
                                                                                                {
                                                                                                // steps.get throws IndexOutOfBoundsException when
                                                                                                // stepIndex >= steps.size(); op 3 is the bounds
                                                                                                // test. step is fixed for the whole block. After
                                                                                                // stepIndex++ in this block, later calls still go to
                                                                                                // this same step, not to the next one.
                                                                                                ScriptStep step = steps.get(stepIndex);
                                                                                                // stepRoute is local to this block, so the three-way
                                                                                                // dispatch below starts from the same value on every
                                                                                                // entry.
                                                                                                int stepRoute = (base | mask) ^ 0xef60c8ef;
                                                                                                stepDispatch: while (true) {
                                                                                                stepMix: {
                                                                                                stepJump: {
                                                                                                advanceLoop: {
                                                                                                loopCheck: {
                                                                                                stepRestart: {
                                                                                                int stepOp;
                                                                                                // This stepRoute table appears three times: here and
                                                                                                // in the two loops after the stepOp switch. All
                                                                                                // copies must agree, and an unlisted value repeats
                                                                                                // without end.
                                                                                                switch (stepRoute) {
                                                                                                case -2129538844:
                                                                                                stepOp = 4;
                                                                                                break;
                                                                                                case -2107865088:
                                                                                                stepOp = 3;
                                                                                                break;
                                                                                                case -2070141906:
                                                                                                stepOp = 20;
                                                                                                break;
                                                                                                case -1994723490:
                                                                                                case -1864832289:
                                                                                                // Breaking stepMix adds stepRoute ^ constant to
                                                                                                // check and assigns a new stepRoute.
                                                                                                break stepMix;
                                                                                                case -1936776624:
                                                                                                stepOp = 16;
                                                                                                break;
                                                                                                case -1881286033:
                                                                                                stepOp = 6;
                                                                                                break;
                                                                                                case -1805816193:
                                                                                                case 963227757:
                                                                                                case 1287072098:
                                                                                                // Breaking stepJump assigns a new stepRoute and
                                                                                                // restarts stepDispatch without touching check.
                                                                                                break stepJump;
                                                                                                case -1748357870:
                                                                                                stepOp = 7;
                                                                                                break;
                                                                                                case -1646805612:
                                                                                                stepOp = 10;
                                                                                                break;
                                                                                                case -1514027524:
                                                                                                stepOp = 17;
                                                                                                break;
                                                                                                case -1399554074:
                                                                                                stepOp = 16;
                                                                                                break;
                                                                                                case -1391496444:
                                                                                                stepOp = 1;
                                                                                                break;
                                                                                                case -967665010:
                                                                                                stepOp = 5;
                                                                                                break;
                                                                                                case -543478638:
                                                                                                stepOp = 18;
                                                                                                break;
                                                                                                case -313559003:
                                                                                                stepOp = 2;
                                                                                                break;
                                                                                                case -64190674:
                                                                                                stepOp = 18;
                                                                                                break;
                                                                                                case -20853223:
                                                                                                stepOp = 5;
                                                                                                break;
                                                                                                case 362463031:
                                                                                                stepOp = 0;
                                                                                                break;
                                                                                                case 453583132:
                                                                                                stepOp = 14;
                                                                                                break;
                                                                                                case 521590748:
                                                                                                stepOp = 14;
                                                                                                break;
                                                                                                case 538001760:
                                                                                                stepOp = 12;
                                                                                                break;
                                                                                                case 560369253:
                                                                                                stepOp = 13;
                                                                                                break;
                                                                                                case 674098230:
                                                                                                // Breaking advanceLoop calls loopStrategy.advance
                                                                                                // and then leaves the step block.
                                                                                                break advanceLoop;
                                                                                                case 976045108:
                                                                                                stepOp = 7;
                                                                                                break;
                                                                                                case 998365659:
                                                                                                // Breaking loopCheck asks
                                                                                                // loopStrategy.shouldContinue with stepIndex and
                                                                                                // steps.size().
                                                                                                break loopCheck;
                                                                                                case 1006374988:
                                                                                                stepOp = 15;
                                                                                                break;
                                                                                                case 1191589167:
                                                                                                stepOp = 8;
                                                                                                break;
                                                                                                case 1220959786:
                                                                                                stepOp = 19;
                                                                                                break;
                                                                                                case 1303149966:
                                                                                                stepOp = 16;
                                                                                                break;
                                                                                                case 1369151257:
                                                                                                stepOp = 19;
                                                                                                break;
                                                                                                case 1458021457:
                                                                                                stepOp = 11;
                                                                                                break;
                                                                                                case 1459452754:
                                                                                                stepOp = 18;
                                                                                                break;
                                                                                                case 1947365404:
                                                                                                stepOp = 9;
                                                                                                break;
                                                                                                case 2028541633:
                                                                                                stepOp = 8;
                                                                                                break;
                                                                                                case 2140647377:
                                                                                                // Breaking stepRestart assigns a new stepRoute and
                                                                                                // restarts stepDispatch.
                                                                                                break stepRestart;
                                                                                                default:
                                                                                                continue;
                                                                                                }
                                                                                                // "break stepRedispatch" goes to the second table
                                                                                                // loop. A plain break out of the stepOp switch goes
                                                                                                // to the first one. Both map stepRoute to the same
                                                                                                // stepOp values.
                                                                                                stepActions: while (true) {
                                                                                                stepRedispatch: {
                                                                                                switch (stepOp) {
                                                                                                case 0:
                                                                                                // Three-way branch on the exact check value. Any
                                                                                                // earlier change to check moves which stepRoute is
                                                                                                // chosen.
                                                                                                switch (check) {
                                                                                                case 1342173202:
                                                                                                stepRoute = (base | mask) ^ 0x85074fba;
                                                                                                continue stepDispatch;
                                                                                                case 1357907417:
                                                                                                stepRoute = (base | mask) ^ 0x3ca7d7f6;
                                                                                                break stepRedispatch;
                                                                                                default:
                                                                                                stepRoute = (base | mask) ^ 0x232ce262;
                                                                                                continue stepDispatch;
                                                                                                }
                                                                                                case 1:
                                                                                                switch (check) {
                                                                                                case -694576963:
                                                                                                stepRoute = (base | mask) ^ 0xf9fd6ad9;
                                                                                                break;
                                                                                                case 802921770:
                                                                                                stepRoute = (base | mask) ^ 0x31268599;
                                                                                                break;
                                                                                                default:
                                                                                                stepRoute = (base | mask) ^ 0xe81cfba7;
                                                                                                continue stepDispatch;
                                                                                                }
                                                                                                break stepRedispatch;
                                                                                                case 2:
                                                                                                // The key is rebuilt from base, check and stepRoute
                                                                                                // at the moment of the call. Integer.rotateLeft uses
                                                                                                // only the low five bits of the distance, so the
                                                                                                // distance expression acts as a value from 0 to 31.
                                                                                                conditions.run(Integer.rotateLeft(base + (stepRoute ^ 0xe912e71e),
                                                                                                        ((stepRoute ^ 0x57146d77) & (stepRoute ^ 0xed4f7822))
                                                                                                        + (stepRoute ^ 0xed4f782c)) ^ (((check
                                                                                                        ^ (stepRoute ^ 0x95c280b6))
                                                                                                        + (stepRoute ^ 0x96a88f42)
                                                                                                        ^ (stepRoute ^ 0xea376327))
                                                                                                        + (stepRoute ^ 0x5a22465b)
                                                                                                        - (stepRoute ^ 0x60f80f6d)
                                                                                                        + (stepRoute ^ 0x18c0caef)
                                                                                                        ^ (stepRoute ^ 0x243e03aa)));
                                                                                                // Assigned after conditions.run returns. If conditions.run
                                                                                                // throws, the exception leaves execute with
                                                                                                // stepRoute not updated.
                                                                                                stepRoute = (base | mask) ^ 0x2e23b529;
                                                                                                break;
                                                                                                case 3:
                                                                                                check += stepRoute ^ 0xc95ad175;
                                                                                                stepRoute = (base | mask) ^ 0xf24c7694;
                                                                                                break stepRedispatch;
                                                                                                case 4:
                                                                                                // This is the only increment of stepIndex in the
                                                                                                // step pass, and nothing here caps it. The cap comes
                                                                                                // from the op 3 bounds test and from action 16's
                                                                                                // clamp.
                                                                                                stepIndex++;
                                                                                                stepRoute = (base | mask) ^ 0x126f2010;
                                                                                                break;
                                                                                                case 5:
                                                                                                // reset receives a key built from the current
                                                                                                // check. Any update to check made before this point
                                                                                                // changes the key.
                                                                                                reset(Integer.rotateLeft(base + (stepRoute ^ 0xc20f05b5),
                                                                                                        ((stepRoute ^ 0x7c098fdc) & (stepRoute ^ 0xc6529a89))
                                                                                                        + (stepRoute ^ 0xc6529a87)) ^ (check
                                                                                                        + (stepRoute ^ 0x1b5c9407)
                                                                                                        - (stepRoute ^ 0xf6d89833)
                                                                                                        - (stepRoute ^ 0x907fe364)
                                                                                                        - (stepRoute ^ 0xb0f91e1f)
                                                                                                        - (stepRoute ^ 0xa5fecde6)
                                                                                                        + (stepRoute ^ 0x37c273d4)
                                                                                                        ^ (stepRoute ^ 0xbf98455c)));
                                                                                                stepRoute = (base | mask) ^ 0xa1ed882a;
                                                                                                break;
                                                                                                case 6:
                                                                                                // Ops 6 and 8 assign the same next stepRoute, so
                                                                                                // their paths join here.
                                                                                                check ^= stepRoute ^ 0x7c28522d;
                                                                                                stepRoute = (base | mask) ^ 0x3a677bd8;
                                                                                                break stepRedispatch;
                                                                                                case 7:
                                                                                                // Ops 7 and 17, and ops 3 and 15, form pairs whose
                                                                                                // members assign the same next stepRoute.
                                                                                                check += stepRoute ^ 0x9ea1ad06;
                                                                                                stepRoute = (base | mask) ^ 0x42d7d8d8;
                                                                                                break;
                                                                                                case 8:
                                                                                                check += stepRoute ^ 0x825af3be;
                                                                                                stepRoute = (base | mask) ^ 0x3a677bd8;
                                                                                                break stepRedispatch;
                                                                                                case 9:
                                                                                                // getCondition returns a supplier that is evaluated at
                                                                                                // once. When it yields false, "break opSwitch"
                                                                                                // leaves the whole step block. Whatever of action,
                                                                                                // reset, stepIndex++ and the loop strategy had
                                                                                                // not yet run is skipped for this pass, and route
                                                                                                // becomes (base | mask) ^ 0xb5b2687d.
                                                                                                if (step.getCondition(Integer.rotateLeft(base
                                                                                                        + (stepRoute ^ 0x704fef27),
                                                                                                        ((stepRoute ^ 0xce49654e) & (stepRoute ^ 0x7412701b))
                                                                                                        + (stepRoute ^ 0x74127015)) ^ ((check
                                                                                                        - (stepRoute ^ 0x8e406644)
                                                                                                        + (stepRoute ^ 0x6fdaabf8)
                                                                                                        ^ (stepRoute ^ 0xa70bd546))
                                                                                                        + (stepRoute ^ 0xd4554b3f)
                                                                                                        + (stepRoute ^ 0x69dc8464)
                                                                                                        ^ (stepRoute ^ 0xed86627a) ^ (stepRoute ^ 0x48f9775)))
                                                                                                        .getAsBoolean()) {
                                                                                                stepRoute = (base | mask) ^ 0xc16cf027;
                                                                                                break;
                                                                                                }
                                                                                                break opSwitch;
                                                                                                case 10:
                                                                                                check ^= stepRoute ^ 0xdc7aec97;
                                                                                                // Op 10 XORs check and then runs op 14 directly,
                                                                                                // without a stepRoute lookup.
                                                                                                stepOp = 14;
                                                                                                continue;
                                                                                                case 11:
                                                                                                check ^= stepRoute ^ 0x88f1695d;
                                                                                                // Op 11 XORs check and then runs op 19 directly,
                                                                                                // without a stepRoute lookup.
                                                                                                stepOp = 19;
                                                                                                continue;
                                                                                                case 12:
                                                                                                check += stepRoute ^ 0xc8c5c427;
                                                                                                stepRoute = (base | mask) ^ 0x3fea8f12;
                                                                                                break;
                                                                                                case 13:
                                                                                                // step.getCondition is called once; its key and isMet's key
                                                                                                // share the rotation term but differ in the check
                                                                                                // mix. A false result from isMet leaves the step block.
                                                                                                if (conditions.isMet(step.getCondition(Integer.rotateLeft(base
                                                                                                        + (stepRoute ^ 0x253b115e),
                                                                                                        ((stepRoute ^ 0x9b3d9b37) & (stepRoute ^ 0x21668e62))
                                                                                                        + (stepRoute ^ 0x21668e6c)) ^ ((check
                                                                                                        - (stepRoute ^ 0xc9fd340) + (stepRoute ^ 0x2e8f694f)
                                                                                                        - (stepRoute ^ 0xc83beb67)
                                                                                                        - (stepRoute ^ 0xb9a6891a)
                                                                                                        ^ (stepRoute ^ 0xc3fcc049))
                                                                                                        - (stepRoute ^ 0x1d73548e)
                                                                                                        ^ (stepRoute ^ 0xe8e1d060))),
                                                                                                        Integer.rotateLeft(base
                                                                                                        + (stepRoute ^ 0x253b115e),
                                                                                                        ((stepRoute ^ 0x9b3d9b37) & (stepRoute ^ 0x21668e62))
                                                                                                        + (stepRoute ^ 0x21668e6c)) ^ ((check
                                                                                                        + (stepRoute ^ 0x1c473991)
                                                                                                        - (stepRoute ^ 0xb7796af7)
                                                                                                        - (stepRoute ^ 0x4be6f59d)
                                                                                                        - (stepRoute ^ 0x84bdbc3a)
                                                                                                        ^ (stepRoute ^ 0x18459fe1))
                                                                                                        - (stepRoute ^ 0xa1abe841)
                                                                                                        ^ (stepRoute ^ 0x4c728869)))) {
                                                                                                stepRoute = (base | mask) ^ 0x293172e4;
                                                                                                break;
                                                                                                }
                                                                                                break opSwitch;
                                                                                                case 14:
                                                                                                stepRoute = (base | mask) ^ 0xab61e0c1;
                                                                                                break;
                                                                                                case 15:
                                                                                                check ^= stepRoute ^ 0xfac1b9a0;
                                                                                                stepRoute = (base | mask) ^ 0xf24c7694;
                                                                                                break stepRedispatch;
                                                                                                case 16:
                                                                                                check += stepRoute ^ 0x79b20023;
                                                                                                stepRoute = (base | mask) ^ 0x53b427d3;
                                                                                                break stepRedispatch;
                                                                                                case 17:
                                                                                                check += stepRoute ^ 0x11386377;
                                                                                                stepRoute = (base | mask) ^ 0x78a9c578;
                                                                                                break;
                                                                                                case 18:
                                                                                                // The stored action is returned (the key is ignored) and
                                                                                                // performed at once. A throw from perform propagates
                                                                                                // out of forEach and out of execute.
                                                                                                step.getCommand(Integer.rotateLeft(base
                                                                                                        + (stepRoute ^ 0xf8711815),
                                                                                                        ((stepRoute ^ 0x4677927c) & (stepRoute ^ 0xfc2c8729))
                                                                                                        + (stepRoute ^ 0xfc2c8727)) ^ ((check
                                                                                                        + (stepRoute ^ 0x11939f01)
                                                                                                        - (stepRoute ^ 0x7325772c)
                                                                                                        ^ (stepRoute ^ 0x384c5fd1))
                                                                                                        + (stepRoute ^ 0x47884d66)
                                                                                                        + (stepRoute ^ 0xe3b64ab5)
                                                                                                        - (stepRoute ^ 0x6b196ca2)
                                                                                                        ^ (stepRoute ^ 0x3a9d67e2))).perform();
                                                                                                stepRoute = (base | mask) ^ 0x9eea1e96;
                                                                                                break stepRedispatch;
                                                                                                case 19:
                                                                                                stepRoute = (base | mask) ^ 0x13f42cf2;
                                                                                                break stepRedispatch;
                                                                                                default:
                                                                                                stepRoute = (base | mask) ^ 0xcae92fea;
                                                                                                break stepRedispatch;
                                                                                                }
                                                                                                // Reached after a plain break out of the stepOp
                                                                                                // switch. It is a copy of the stepRoute table,
                                                                                                // except that 2140647377 breaks stepActions, which
                                                                                                // lands where "break stepRestart" lands.
                                                                                                while (true) {
                                                                                                switch (stepRoute) {
                                                                                                case -2129538844:
                                                                                                stepOp = 4;
                                                                                                continue stepActions;
                                                                                                case -2107865088:
                                                                                                stepOp = 3;
                                                                                                continue stepActions;
                                                                                                case -2070141906:
                                                                                                stepOp = 20;
                                                                                                continue stepActions;
                                                                                                case -1994723490:
                                                                                                case -1864832289:
                                                                                                break stepMix;
                                                                                                case -1936776624:
                                                                                                stepOp = 16;
                                                                                                continue stepActions;
                                                                                                case -1881286033:
                                                                                                stepOp = 6;
                                                                                                continue stepActions;
                                                                                                case -1805816193:
                                                                                                case 963227757:
                                                                                                case 1287072098:
                                                                                                break stepJump;
                                                                                                case -1748357870:
                                                                                                stepOp = 7;
                                                                                                continue stepActions;
                                                                                                case -1646805612:
                                                                                                stepOp = 10;
                                                                                                continue stepActions;
                                                                                                case -1514027524:
                                                                                                stepOp = 17;
                                                                                                continue stepActions;
                                                                                                case -1399554074:
                                                                                                stepOp = 16;
                                                                                                continue stepActions;
                                                                                                case -1391496444:
                                                                                                stepOp = 1;
                                                                                                continue stepActions;
                                                                                                case -967665010:
                                                                                                stepOp = 5;
                                                                                                continue stepActions;
                                                                                                case -543478638:
                                                                                                stepOp = 18;
                                                                                                continue stepActions;
                                                                                                case -313559003:
                                                                                                stepOp = 2;
                                                                                                continue stepActions;
                                                                                                case -64190674:
                                                                                                stepOp = 18;
                                                                                                continue stepActions;
                                                                                                case -20853223:
                                                                                                stepOp = 5;
                                                                                                continue stepActions;
                                                                                                case 362463031:
                                                                                                stepOp = 0;
                                                                                                continue stepActions;
                                                                                                case 453583132:
                                                                                                stepOp = 14;
                                                                                                continue stepActions;
                                                                                                case 521590748:
                                                                                                stepOp = 14;
                                                                                                continue stepActions;
                                                                                                case 538001760:
                                                                                                stepOp = 12;
                                                                                                continue stepActions;
                                                                                                case 560369253:
                                                                                                stepOp = 13;
                                                                                                continue stepActions;
                                                                                                case 674098230:
                                                                                                break advanceLoop;
                                                                                                case 976045108:
                                                                                                stepOp = 7;
                                                                                                continue stepActions;
                                                                                                case 998365659:
                                                                                                break loopCheck;
                                                                                                case 1006374988:
                                                                                                stepOp = 15;
                                                                                                continue stepActions;
                                                                                                case 1191589167:
                                                                                                stepOp = 8;
                                                                                                continue stepActions;
                                                                                                case 1220959786:
                                                                                                stepOp = 19;
                                                                                                continue stepActions;
                                                                                                case 1303149966:
                                                                                                stepOp = 16;
                                                                                                continue stepActions;
                                                                                                case 1369151257:
                                                                                                stepOp = 19;
                                                                                                continue stepActions;
                                                                                                case 1458021457:
                                                                                                stepOp = 11;
                                                                                                continue stepActions;
                                                                                                case 1459452754:
                                                                                                stepOp = 18;
                                                                                                continue stepActions;
                                                                                                case 1947365404:
                                                                                                stepOp = 9;
                                                                                                continue stepActions;
                                                                                                case 2028541633:
                                                                                                stepOp = 8;
                                                                                                continue stepActions;
                                                                                                case 2140647377:
                                                                                                // Leaves stepActions and lands after the stepRestart
                                                                                                // block, so it has the same effect as the initial
                                                                                                // table's "break stepRestart".
                                                                                                break stepActions;
                                                                                                default:
                                                                                                continue;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                // Reached by "break stepRedispatch". It is the same
                                                                                                // table as the previous loop and must stay identical
                                                                                                // to it.
                                                                                                while (true) {
                                                                                                switch (stepRoute) {
                                                                                                case -2129538844:
                                                                                                stepOp = 4;
                                                                                                continue stepActions;
                                                                                                case -2107865088:
                                                                                                stepOp = 3;
                                                                                                continue stepActions;
                                                                                                case -2070141906:
                                                                                                stepOp = 20;
                                                                                                continue stepActions;
                                                                                                case -1994723490:
                                                                                                case -1864832289:
                                                                                                break stepMix;
                                                                                                case -1936776624:
                                                                                                stepOp = 16;
                                                                                                continue stepActions;
                                                                                                case -1881286033:
                                                                                                stepOp = 6;
                                                                                                continue stepActions;
                                                                                                case -1805816193:
                                                                                                case 963227757:
                                                                                                case 1287072098:
                                                                                                break stepJump;
                                                                                                case -1748357870:
                                                                                                stepOp = 7;
                                                                                                continue stepActions;
                                                                                                case -1646805612:
                                                                                                stepOp = 10;
                                                                                                continue stepActions;
                                                                                                case -1514027524:
                                                                                                stepOp = 17;
                                                                                                continue stepActions;
                                                                                                case -1399554074:
                                                                                                stepOp = 16;
                                                                                                continue stepActions;
                                                                                                case -1391496444:
                                                                                                stepOp = 1;
                                                                                                continue stepActions;
                                                                                                case -967665010:
                                                                                                stepOp = 5;
                                                                                                continue stepActions;
                                                                                                case -543478638:
                                                                                                stepOp = 18;
                                                                                                continue stepActions;
                                                                                                case -313559003:
                                                                                                stepOp = 2;
                                                                                                continue stepActions;
                                                                                                case -64190674:
                                                                                                stepOp = 18;
                                                                                                continue stepActions;
                                                                                                case -20853223:
                                                                                                stepOp = 5;
                                                                                                continue stepActions;
                                                                                                case 362463031:
                                                                                                stepOp = 0;
                                                                                                continue stepActions;
                                                                                                case 453583132:
                                                                                                stepOp = 14;
                                                                                                continue stepActions;
                                                                                                case 521590748:
                                                                                                stepOp = 14;
                                                                                                continue stepActions;
                                                                                                case 538001760:
                                                                                                stepOp = 12;
                                                                                                continue stepActions;
                                                                                                case 560369253:
                                                                                                stepOp = 13;
                                                                                                continue stepActions;
                                                                                                case 674098230:
                                                                                                break advanceLoop;
                                                                                                case 976045108:
                                                                                                stepOp = 7;
                                                                                                continue stepActions;
                                                                                                case 998365659:
                                                                                                break loopCheck;
                                                                                                case 1006374988:
                                                                                                stepOp = 15;
                                                                                                continue stepActions;
                                                                                                case 1191589167:
                                                                                                stepOp = 8;
                                                                                                continue stepActions;
                                                                                                case 1220959786:
                                                                                                stepOp = 19;
                                                                                                continue stepActions;
                                                                                                case 1303149966:
                                                                                                stepOp = 16;
                                                                                                continue stepActions;
                                                                                                case 1369151257:
                                                                                                stepOp = 19;
                                                                                                continue stepActions;
                                                                                                case 1458021457:
                                                                                                stepOp = 11;
                                                                                                continue stepActions;
                                                                                                case 1459452754:
                                                                                                stepOp = 18;
                                                                                                continue stepActions;
                                                                                                case 1947365404:
                                                                                                stepOp = 9;
                                                                                                continue stepActions;
                                                                                                case 2028541633:
                                                                                                stepOp = 8;
                                                                                                continue stepActions;
                                                                                                case 2140647377:
                                                                                                break stepActions;
                                                                                                default:
                                                                                                continue;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                // Reached only from stepRestart. It assigns
                                                                                                // stepRoute and restarts the dispatch.
                                                                                                stepRoute = (base | mask) ^ 0x9f9dd193;
                                                                                                continue;
                                                                                                }
                                                                                                // shouldContinue gets stepIndex after any increment
                                                                                                // made earlier in this block. True assigns a new
                                                                                                // stepRoute and keeps dispatching. False breaks out
                                                                                                // of stepDispatch, and the block ends without
                                                                                                // calling advance.
                                                                                                if (loopStrategy.shouldContinue(stepIndex, steps.size(),
                                                                                                        Integer.rotateLeft(base
                                                                                                        + (stepRoute ^ 0x3fdc46e0),
                                                                                                        ((stepRoute ^ 0x81dacc89) & (stepRoute ^ 0x3b81d9dc))
                                                                                                        + (stepRoute ^ 0x3b81d9d2)) ^ ((check
                                                                                                        - (stepRoute ^ 0xb3cf2314) ^ (stepRoute ^ 0x5b1497a)
                                                                                                        ^ (stepRoute ^ 0xd9e6a960))
                                                                                                        - (stepRoute ^ 0x97184787)
                                                                                                        + (stepRoute ^ 0x1f2b41b1)
                                                                                                        ^ (stepRoute ^ 0x8e4b4f82)
                                                                                                        ^ (stepRoute ^ 0xbf770fe1)))) {
                                                                                                stepRoute = (base | mask) ^ 0x1b3a9a0a;
                                                                                                continue;
                                                                                                }
                                                                                                break;
                                                                                                }
                                                                                                // advance runs only after the advanceLoop route. The
                                                                                                // break that follows ends the step block, and the op
                                                                                                // switch then assigns route 0xb5b2687d.
                                                                                                loopStrategy.advance(Integer.rotateLeft(base + (stepRoute ^ 0x2c70730d),
                                                                                                        ((stepRoute ^ 0x9276f964) & (stepRoute ^ 0x282dec31))
                                                                                                        + (stepRoute ^ 0x282dec3f)) ^ ((check
                                                                                                        - (stepRoute ^ 0x6ff458f4)
                                                                                                        - (stepRoute ^ 0xdf5612dd)
                                                                                                        - (stepRoute ^ 0x541e0ad4)
                                                                                                        ^ (stepRoute ^ 0xfc820285))
                                                                                                        - (stepRoute ^ 0x516a4dcb)
                                                                                                        + (stepRoute ^ 0xeada01f0)
                                                                                                        ^ (stepRoute ^ 0xa92b5557)));
                                                                                                break;
                                                                                                }
                                                                                                // Reached from stepJump. It assigns stepRoute and
                                                                                                // restarts the dispatch.
                                                                                                stepRoute = (base | mask) ^ 0x96d6b3c0;
                                                                                                continue;
                                                                                                }
                                                                                                // Reached from stepMix. check is updated before
                                                                                                // stepRoute is replaced, because the update reads
                                                                                                // the old stepRoute.
                                                                                                check += stepRoute ^ 0xa841903f;
                                                                                                stepRoute = (base | mask) ^ 0x857a862d;
                                                                                                }
                                                                                                break;
                                                                                                }
                                                                                                case 2:
                                                                                                // Op 2 only assigns route and goes straight to the
                                                                                                // table loop.
                                                                                                route = (base | mask) ^ 0x8bd45af6;
                                                                                                break redispatchOps;
                                                                                                case 3:
                                                                                                // This guards steps.get(stepIndex). When the index
                                                                                                // is in range, the pass re-dispatches on a new
                                                                                                // route. When it is out of range, the plain break
                                                                                                // assigns route 0xb5b2687d instead. An empty steps
                                                                                                // list fails this test when stepIndex is 0.
                                                                                                if (stepIndex < steps.size()) {
                                                                                                route = (base | mask) ^ 0x9c577724;
                                                                                                continue dispatchSteps;
                                                                                                }
                                                                                                break;
                                                                                                default:
                                                                                                // Op 4 is the default case: it folds route into
                                                                                                // check and then re-dispatches.
                                                                                                check += route ^ 0xe08e6aa;
                                                                                                route = (base | mask) ^ 0x9806319d;
                                                                                                break redispatchOps;
                                                                                                }
                                                                                                // Reached after a plain break out of opSwitch,
                                                                                                // including failed getCondition and isMet and the end
                                                                                                // of the step block. These outcomes all continue
                                                                                                // from the same route.
                                                                                                route = (base | mask) ^ 0xb5b2687d;
                                                                                            }
                                                                                            // Copy of the route table at the top of
                                                                                            // dispatchSteps; it must be kept identical to it.
                                                                                            // 274028702 and 581707986 break ops, which lands
                                                                                            // after the mixCheck block.
                                                                                            while (true) {
                                                                                                switch (route) {
                                                                                                case -2111318509:
                                                                                                op = 2;
                                                                                                continue ops;
                                                                                                case -2084910084:
                                                                                                op = 1;
                                                                                                continue ops;
                                                                                                case -1297720658:
                                                                                                op = 0;
                                                                                                continue ops;
                                                                                                case -1131894631:
                                                                                                op = 1;
                                                                                                continue ops;
                                                                                                case -1076690710:
                                                                                                op = 2;
                                                                                                continue ops;
                                                                                                case -845268655:
                                                                                                op = 1;
                                                                                                continue ops;
                                                                                                case -551390054:
                                                                                                op = 2;
                                                                                                continue ops;
                                                                                                case 189347723:
                                                                                                op = 4;
                                                                                                continue ops;
                                                                                                case 274028702:
                                                                                                case 581707986:
                                                                                                break ops;
                                                                                                case 396240349:
                                                                                                op = 1;
                                                                                                continue ops;
                                                                                                case 654143083:
                                                                                                case 1034126847:
                                                                                                return;
                                                                                                case 892273920:
                                                                                                op = 0;
                                                                                                continue ops;
                                                                                                case 1350678250:
                                                                                                op = 1;
                                                                                                continue ops;
                                                                                                case 1758579205:
                                                                                                op = 3;
                                                                                                continue ops;
                                                                                                case 1849788495:
                                                                                                op = 3;
                                                                                                continue ops;
                                                                                                case 1850445257:
                                                                                                op = 2;
                                                                                                continue ops;
                                                                                                case 1997412713:
                                                                                                op = 3;
                                                                                                continue ops;
                                                                                                default:
                                                                                                continue;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    // Reached from mixCheck or by breaking ops. check is
                                                                                    // updated before route changes, because the update
                                                                                    // reads the old route.
                                                                                    check += route ^ 0x180f11bd;
                                                                                    route = (base | mask) ^ 0x273f76f;
                                                                                }
                                                                            });
                                                                            // This runs after every element's pass has ended,
                                                                            // whether through a return or by finishing.
                                                                            flow = (key | salt) ^ 0x6de91b7e;
                                                                            break;
                                                                        case 10:
                                                                            // Actions 10 and 12 assign the same next flow.
                                                                            state ^= flow ^ 0x411034d7;
                                                                            flow = (key | salt) ^ 0xed416648;
                                                                            break;
                                                                        case 11:
                                                                            flow = (key | salt) ^ 0x77ab21d9;
                                                                            break redispatch;
                                                                        case 12:
                                                                            state += flow ^ 0xcfceaa3d;
                                                                            flow = (key | salt) ^ 0xed416648;
                                                                            break;
                                                                        case 13:
                                                                            switch (state) {
                                                                                case -130481981:
                                                                                    flow = (key | salt) ^ 0x94d7aeb8;
                                                                                    break;
                                                                                case 716148791:
                                                                                    flow = (key | salt) ^ 0x8d8b84b1;
                                                                                    continue dispatch;
                                                                                default:
                                                                                    flow = (key | salt) ^ 0x203bf274;
                                                                                    continue dispatch;
                                                                            }
                                                                            break;
                                                                        case 14:
                                                                            // Keeps cursor at most tickSteps.size(). For
                                                                            // example, cursor 5 with 3 tick steps becomes 3. It
                                                                            // does not raise a negative cursor.
                                                                            cursor = Math.min(cursor, tickSteps.size());
                                                                            flow = (key | salt) ^ 0xeb47a152;
                                                                            break redispatch;
                                                                        case 15:
                                                                            flow = (key | salt) ^ 0x9f37b81f;
                                                                            break;
                                                                        case 16:
                                                                            // Keeps stepIndex at most steps.size(). For example,
                                                                            // 9 with 6 steps becomes 6. It does not raise a
                                                                            // negative index.
                                                                            stepIndex = Math.min(stepIndex, steps.size());
                                                                            flow = (key | salt) ^ 0xf99139c9;
                                                                            break;
                                                                        case 17:
                                                                            state ^= flow ^ 0x23c15337;
                                                                            flow = (key | salt) ^ 0x35743fa3;
                                                                            break;
                                                                        case 18:
                                                                            // An empty steps list sets a new flow and goes
                                                                            // through the table. A non-empty list goes to the
                                                                            // resume tail. Neither path runs the step pass
                                                                            // directly.
                                                                            if (steps.isEmpty()) {
                                                                                flow = (key | salt) ^ 0xabd3a8ac;
                                                                                break;
                                                                            }
                                                                            break resume;
                                                                        default:
                                                                            flow = (key | salt) ^ 0x4f7dc987;
                                                                            break redispatch;
                                                                    }
                                                                    // Reached after a plain break out of the action
                                                                    // switch. This copy of the flow table differs from
                                                                    // the first only in that 1772423880 breaks actions,
                                                                    // which lands at the advanceState tail.
                                                                    while (true) {
                                                                        switch (flow) {
                                                                            case -1957018922:
                                                                                action = 9;
                                                                                continue actions;
                                                                            case -1938477550:
                                                                                action = 13;
                                                                                continue actions;
                                                                            case -1812214031:
                                                                                action = 11;
                                                                                continue actions;
                                                                            case -1677572938:
                                                                                action = 6;
                                                                                continue actions;
                                                                            case -1600913075:
                                                                                action = 4;
                                                                                continue actions;
                                                                            case -1570618577:
                                                                                action = 16;
                                                                                continue actions;
                                                                            case -1549194171:
                                                                                action = 0;
                                                                                continue actions;
                                                                            case -1362885105:
                                                                                action = 7;
                                                                                continue actions;
                                                                            case -1148466216:
                                                                                action = 8;
                                                                                continue actions;
                                                                            case -1048429060:
                                                                                break tickCheck;
                                                                            case -948704469:
                                                                                action = 9;
                                                                                continue actions;
                                                                            case -849531575:
                                                                                action = 3;
                                                                                continue actions;
                                                                            case -693251721:
                                                                            case 554723733:
                                                                            case 1067894611:
                                                                            case 2008346631:
                                                                                return;
                                                                            case -485036283:
                                                                            case 29041278:
                                                                                break jump;
                                                                            case -428540927:
                                                                                break xorAndJump;
                                                                            case -373540560:
                                                                                action = 15;
                                                                                continue actions;
                                                                            case -273870137:
                                                                                action = 14;
                                                                                continue actions;
                                                                            case -184176752:
                                                                                action = 11;
                                                                                continue actions;
                                                                            case -111880798:
                                                                                action = 14;
                                                                                continue actions;
                                                                            case 57962698:
                                                                                action = 17;
                                                                                continue actions;
                                                                            case 208320442:
                                                                            case 987304737:
                                                                                break addState;
                                                                            case 298339428:
                                                                                break finishedCheck;
                                                                            case 312514833:
                                                                                action = 10;
                                                                                continue actions;
                                                                            case 438852291:
                                                                                break xorAndSet;
                                                                            case 623664343:
                                                                                action = 19;
                                                                                continue actions;
                                                                            case 695786187:
                                                                                return;
                                                                            case 738338202:
                                                                                action = 1;
                                                                                continue actions;
                                                                            case 1046886267:
                                                                                break branchOnState;
                                                                            case 1309796764:
                                                                                break runTicks;
                                                                            case 1423725633:
                                                                                action = 18;
                                                                                continue actions;
                                                                            case 1451358490:
                                                                                action = 11;
                                                                                continue actions;
                                                                            case 1648610182:
                                                                                action = 3;
                                                                                continue actions;
                                                                            case 1657675386:
                                                                                action = 10;
                                                                                continue actions;
                                                                            case 1673433651:
                                                                                action = 0;
                                                                                continue actions;
                                                                            case 1706579241:
                                                                                break setFlow;
                                                                            case 1740065596:
                                                                                action = 12;
                                                                                continue actions;
                                                                            case 1772423880:
                                                                                break actions;
                                                                            case 1940409715:
                                                                                action = 2;
                                                                                continue actions;
                                                                            case 2003750322:
                                                                                action = 5;
                                                                                continue actions;
                                                                            default:
                                                                                continue;
                                                                        }
                                                                    }
                                                                }
                                                                // Reached by "break redispatch". It is identical to
                                                                // the table above and must stay identical to it.
                                                                while (true) {
                                                                    switch (flow) {
                                                                        case -1957018922:
                                                                            action = 9;
                                                                            continue actions;
                                                                        case -1938477550:
                                                                            action = 13;
                                                                            continue actions;
                                                                        case -1812214031:
                                                                            action = 11;
                                                                            continue actions;
                                                                        case -1677572938:
                                                                            action = 6;
                                                                            continue actions;
                                                                        case -1600913075:
                                                                            action = 4;
                                                                            continue actions;
                                                                        case -1570618577:
                                                                            action = 16;
                                                                            continue actions;
                                                                        case -1549194171:
                                                                            action = 0;
                                                                            continue actions;
                                                                        case -1362885105:
                                                                            action = 7;
                                                                            continue actions;
                                                                        case -1148466216:
                                                                            action = 8;
                                                                            continue actions;
                                                                        case -1048429060:
                                                                            break tickCheck;
                                                                        case -948704469:
                                                                            action = 9;
                                                                            continue actions;
                                                                        case -849531575:
                                                                            action = 3;
                                                                            continue actions;
                                                                        case -693251721:
                                                                        case 554723733:
                                                                        case 1067894611:
                                                                        case 2008346631:
                                                                            return;
                                                                        case -485036283:
                                                                        case 29041278:
                                                                            break jump;
                                                                        case -428540927:
                                                                            break xorAndJump;
                                                                        case -373540560:
                                                                            action = 15;
                                                                            continue actions;
                                                                        case -273870137:
                                                                            action = 14;
                                                                            continue actions;
                                                                        case -184176752:
                                                                            action = 11;
                                                                            continue actions;
                                                                        case -111880798:
                                                                            action = 14;
                                                                            continue actions;
                                                                        case 57962698:
                                                                            action = 17;
                                                                            continue actions;
                                                                        case 208320442:
                                                                        case 987304737:
                                                                            break addState;
                                                                        case 298339428:
                                                                            break finishedCheck;
                                                                        case 312514833:
                                                                            action = 10;
                                                                            continue actions;
                                                                        case 438852291:
                                                                            break xorAndSet;
                                                                        case 623664343:
                                                                            action = 19;
                                                                            continue actions;
                                                                        case 695786187:
                                                                            return;
                                                                        case 738338202:
                                                                            action = 1;
                                                                            continue actions;
                                                                        case 1046886267:
                                                                            break branchOnState;
                                                                        case 1309796764:
                                                                            break runTicks;
                                                                        case 1423725633:
                                                                            action = 18;
                                                                            continue actions;
                                                                        case 1451358490:
                                                                            action = 11;
                                                                            continue actions;
                                                                        case 1648610182:
                                                                            action = 3;
                                                                            continue actions;
                                                                        case 1657675386:
                                                                            action = 10;
                                                                            continue actions;
                                                                        case 1673433651:
                                                                            action = 0;
                                                                            continue actions;
                                                                        case 1706579241:
                                                                            break setFlow;
                                                                        case 1740065596:
                                                                            action = 12;
                                                                            continue actions;
                                                                        case 1772423880:
                                                                            break actions;
                                                                        case 1940409715:
                                                                            action = 2;
                                                                            continue actions;
                                                                        case 2003750322:
                                                                            action = 5;
                                                                            continue actions;
                                                                        default:
                                                                            continue;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // This is the advanceState tail. The addition reads
                                                        // the flow that led here, before flow is reassigned.
                                                        state += flow ^ 0xe97bdf29;
                                                        flow = (key | salt) ^ 0xf94b047c;
                                                        continue;
                                                    }
                                                    // The same rules as the step pass apply here. The
                                                    // body runs once for each element in tickSteps at
                                                    // call time, ignores each, and works on
                                                    // tickSteps.get(cursor). A return ends only the
                                                    // current element's pass.
                                                    tickSteps.forEach(each -> {
                                                        int mask = -1963272051;
                                                        // The rotation distance is (0x8afad88d & 0xf) + 5 =
                                                        // 13 + 5 = 18 bits. mask and both constants differ
                                                        // from the step pass, so keys from the two passes do
                                                        // not coincide by construction.
                                                        int base = seed + Integer.rotateRight(0xbf9213a2 ^ 0x8afad88d,
                                                                (0x8afad88d & 0xf) + 5);
                                                        // check and route are reset for every tick element,
                                                        // so nothing accumulates from one tick step to the
                                                        // next.
                                                        int check = (base | mask) ^ 0x1c6d06d8;
                                                        int route = (base | mask) ^ 0xffac1ce;
                                                        dispatchTicks: while (true) {
                                                            mixCheck: {
                                                                reroute: {
                                                                    int op;
                                                                    // This route table is repeated in the two loops
                                                                    // after the ops switch. All three copies must agree.
                                                                    switch (route) {
                                                                        case -2121628051:
                                                                        case 1468013721:
                                                                        case 1653634174:
                                                                            // Breaking mixCheck adds route ^ constant to check
                                                                            // and assigns a new route at the bottom of
                                                                            // dispatchTicks.
                                                                            break mixCheck;
                                                                        case -2018013696:
                                                                            op = 3;
                                                                            break;
                                                                        case -2003038577:
                                                                            op = 2;
                                                                            break;
                                                                        case -1825315615:
                                                                            op = 3;
                                                                            break;
                                                                        case -1698879185:
                                                                        case -1206757379:
                                                                        case -554583543:
                                                                        case 1558325395:
                                                                        case 2110988716:
                                                                            // Ends this tick element's pass only; execute keeps
                                                                            // running.
                                                                            return;
                                                                        case -1488581334:
                                                                            op = 4;
                                                                            break;
                                                                        case -1474889973:
                                                                            op = 0;
                                                                            break;
                                                                        case -1325130927:
                                                                            // Breaking reroute assigns route and restarts
                                                                            // dispatchTicks without touching check.
                                                                            break reroute;
                                                                        case -1045557106:
                                                                            op = 6;
                                                                            break;
                                                                        case -620570089:
                                                                            op = 5;
                                                                            break;
                                                                        case -442514044:
                                                                            op = 8;
                                                                            break;
                                                                        case -189198825:
                                                                            op = 4;
                                                                            break;
                                                                        case 914892113:
                                                                            op = 8;
                                                                            break;
                                                                        case 1080888255:
                                                                            op = 7;
                                                                            break;
                                                                        case 1163677864:
                                                                            op = 0;
                                                                            break;
                                                                        case 1616161048:
                                                                            op = 1;
                                                                            break;
                                                                        case 1737474286:
                                                                            op = 3;
                                                                            break;
                                                                        case 2056644586:
                                                                            op = 2;
                                                                            break;
                                                                        default:
                                                                            continue;
                                                                    }
                                                                    // Exits from this switch: "break opsDone" assigns
                                                                    // route 0x8876ffce and then goes to the last table;
                                                                    // "break redispatchOps" goes to the last table
                                                                    // directly; a plain break goes to the middle table.
                                                                    ops: while (true) {
                                                                        redispatchOps: {
                                                                            opsDone: {
                                                                                switch (op) {
                                                                                    case 0:
                                                                                        // This guards tickSteps.get(cursor). When cursor is
                                                                                        // out of range, break opsDone skips the tick step
                                                                                        // entirely for this pass. An empty tickSteps list
                                                                                        // fails the test when cursor is 0.
                                                                                        if (cursor < tickSteps.size()) {
                                                                                            route = (base | mask) ^ 0x3949549f;
                                                                                            break redispatchOps;
                                                                                        }
                                                                                        break opsDone;
                                                                                    case 1:
                                                                                        check += route ^ 0xdf9597de;
                                                                                        route = (base | mask) ^ 0x4a47d488;
                                                                                        break redispatchOps;
                                                                                    case 2:
                                                                                        check ^= route ^ 0xdc68b969;
                                                                                        route = (base | mask) ^ 0x4a47d488;
                                                                                        break redispatchOps;
                                                                                    case 3:
                                                                                        check += route ^ 0xbbdfd3bf;
                                                                                        route = (base | mask) ^ 0x65fc0088;
                                                                                        break;
                                                                                    case 4:
                                                                                        route = (base | mask) ^ 0x6ec8d62;
                                                                                        break redispatchOps;
                                                                                    case 5:
                                                                                        {
                                                                                            // tickSteps.get throws IndexOutOfBoundsException
                                                                                            // when cursor >= tickSteps.size(). step stays this
                                                                                            // element for the whole block, even after cursor++.
                                                                                            ScriptTickStep step = tickSteps.get(cursor);
                                                                                            // tickRoute is local to this block, so each entry
                                                                                            // starts the tick dispatch from the same value.
                                                                                            int tickRoute = (base | mask) ^ 0x14ee262f;
                                                                                            tickDispatch: while (true) {
                                                                                                tickReset: {
                                                                                                tickCall: {
                                                                                                tickAdd: {
                                                                                                tickJump: {
                                                                                                tickMix: {
                                                                                                int tickOp;
                                                                                                // This tickRoute table is repeated in the two loops
                                                                                                // after the tickOp switch. In those copies,
                                                                                                // -1937034050 and -402785801 end with a plain break
                                                                                                // that reaches "break tickReset", which matches
                                                                                                // their effect here.
                                                                                                switch (tickRoute) {
                                                                                                case -2106654004:
                                                                                                tickOp = 6;
                                                                                                break;
                                                                                                case -2069391582:
                                                                                                tickOp = 9;
                                                                                                break;
                                                                                                case -1937034050:
                                                                                                // Breaking tickReset assigns a new tickRoute and
                                                                                                // keeps dispatching.
                                                                                                break tickReset;
                                                                                                case -1901446024:
                                                                                                tickOp = 12;
                                                                                                break;
                                                                                                case -1832374024:
                                                                                                tickOp = 10;
                                                                                                break;
                                                                                                case -1754202420:
                                                                                                case -590512805:
                                                                                                case 864044605:
                                                                                                // Breaking tickCall calls tick and ends this
                                                                                                // tick step's block.
                                                                                                break tickCall;
                                                                                                case -1738982101:
                                                                                                tickOp = 8;
                                                                                                break;
                                                                                                case -1735436400:
                                                                                                tickOp = 17;
                                                                                                break;
                                                                                                case -1646514712:
                                                                                                tickOp = 11;
                                                                                                break;
                                                                                                case -1465933548:
                                                                                                tickOp = 8;
                                                                                                break;
                                                                                                case -1441727312:
                                                                                                tickOp = 18;
                                                                                                break;
                                                                                                case -1379090466:
                                                                                                tickOp = 10;
                                                                                                break;
                                                                                                case -1296630174:
                                                                                                // Breaking tickAdd adds tickRoute ^ constant to
                                                                                                // check before assigning a new tickRoute.
                                                                                                break tickAdd;
                                                                                                case -1260600082:
                                                                                                tickOp = 5;
                                                                                                break;
                                                                                                case -1033129899:
                                                                                                tickOp = 13;
                                                                                                break;
                                                                                                case -964304428:
                                                                                                tickOp = 4;
                                                                                                break;
                                                                                                case -796395220:
                                                                                                tickOp = 12;
                                                                                                break;
                                                                                                case -402785801:
                                                                                                // This route changes check before the reset, unlike
                                                                                                // -1937034050, which resets with check unchanged.
                                                                                                check ^= tickRoute ^ 0xd5adfc1;
                                                                                                break tickReset;
                                                                                                case -284136844:
                                                                                                tickOp = 0;
                                                                                                break;
                                                                                                case -258437307:
                                                                                                tickOp = 1;
                                                                                                break;
                                                                                                case -150688064:
                                                                                                tickOp = 14;
                                                                                                break;
                                                                                                case -105318915:
                                                                                                tickOp = 16;
                                                                                                break;
                                                                                                case 340729399:
                                                                                                tickOp = 4;
                                                                                                break;
                                                                                                case 390765520:
                                                                                                tickOp = 19;
                                                                                                break;
                                                                                                case 432498049:
                                                                                                tickOp = 2;
                                                                                                break;
                                                                                                case 446944783:
                                                                                                tickOp = 15;
                                                                                                break;
                                                                                                case 463716414:
                                                                                                tickOp = 16;
                                                                                                break;
                                                                                                case 576442612:
                                                                                                tickOp = 7;
                                                                                                break;
                                                                                                case 602097864:
                                                                                                tickOp = 4;
                                                                                                break;
                                                                                                case 624845558:
                                                                                                tickOp = 3;
                                                                                                break;
                                                                                                case 949740910:
                                                                                                tickOp = 20;
                                                                                                break;
                                                                                                case 1253241809:
                                                                                                tickOp = 3;
                                                                                                break;
                                                                                                case 1366737662:
                                                                                                tickOp = 1;
                                                                                                break;
                                                                                                case 1606383920:
                                                                                                tickOp = 21;
                                                                                                break;
                                                                                                case 1880852459:
                                                                                                tickOp = 2;
                                                                                                break;
                                                                                                case 1902983705:
                                                                                                // Breaking tickJump assigns a new tickRoute without
                                                                                                // touching check.
                                                                                                break tickJump;
                                                                                                case 1948219537:
                                                                                                tickOp = 3;
                                                                                                break;
                                                                                                case 2003039442:
                                                                                                // Breaking tickMix adds tickRoute ^ constant to
                                                                                                // check, assigns a new tickRoute and continues.
                                                                                                break tickMix;
                                                                                                default:
                                                                                                continue;
                                                                                                }
                                                                                                // "break tickRedispatch" goes to the second table
                                                                                                // loop. "break tickReroute" assigns tickRoute
                                                                                                // 0xcf93e086 and then reaches the same loop. A plain
                                                                                                // break goes to the first table loop.
                                                                                                tickOps: while (true) {
                                                                                                tickRedispatch: {
                                                                                                tickReroute: {
                                                                                                switch (tickOp) {
                                                                                                case 0:
                                                                                                check += tickRoute ^ 0x5538c629;
                                                                                                tickRoute = (base | mask) ^ 0x3c91d853;
                                                                                                break tickRedispatch;
                                                                                                case 1:
                                                                                                check += tickRoute ^ 0x474166fa;
                                                                                                // Tick op 1 updates check but leaves tickRoute for
                                                                                                // the reroute tail to set.
                                                                                                break tickReroute;
                                                                                                case 2:
                                                                                                check ^= tickRoute ^ 0x41caa143;
                                                                                                tickRoute = (base | mask) ^ 0x3a594dbd;
                                                                                                break;
                                                                                                case 3:
                                                                                                // getCondition returns a supplier that is evaluated at
                                                                                                // once. True takes a separate tickRoute. False joins
                                                                                                // the shared route 0xa221e71.
                                                                                                if (step.getCondition(Integer.rotateLeft(base
                                                                                                        + (tickRoute ^ 0x4eef6cea),
                                                                                                        ((tickRoute ^ 0xc0482b5c) & (tickRoute ^ 0x4ab2f3d6))
                                                                                                        + (tickRoute ^ 0x4ab2f3d8)) ^ ((check
                                                                                                        + (tickRoute ^ 0x55941790)
                                                                                                        - (tickRoute ^ 0x605af52e)
                                                                                                        + (tickRoute ^ 0x3e8e0434)
                                                                                                        + (tickRoute ^ 0x625424e3)
                                                                                                        ^ (tickRoute ^ 0x53bda768))
                                                                                                        - (tickRoute ^ 0x24e99fb) ^ (tickRoute ^ 0xa71ac2f)))
                                                                                                        .getAsBoolean()) {
                                                                                                tickRoute = (base | mask) ^ 0x7c956aca;
                                                                                                break tickRedispatch;
                                                                                                }
                                                                                                // 0xa221e71 also follows loopStrategy.advance, a
                                                                                                // false shouldContinue and getRemaining above
                                                                                                // zero. All four outcomes continue on one path from
                                                                                                // here.
                                                                                                tickRoute = (base | mask) ^ 0xa221e71;
                                                                                                break;
                                                                                                case 4:
                                                                                                // Three-way branch on the exact check value. The
                                                                                                // default restarts tickDispatch at once instead of
                                                                                                // going through a table.
                                                                                                switch (check) {
                                                                                                case -576346129:
                                                                                                tickRoute = (base | mask) ^ 0x59032368;
                                                                                                break tickRedispatch;
                                                                                                case 423307432:
                                                                                                tickRoute = (base | mask) ^ 0xa9b4414f;
                                                                                                break;
                                                                                                default:
                                                                                                tickRoute = (base | mask) ^ 0x4e6655da;
                                                                                                continue tickDispatch;
                                                                                                }
                                                                                                break;
                                                                                                case 5:
                                                                                                check += tickRoute ^ 0x9c890d93;
                                                                                                tickRoute = (base | mask) ^ 0x6233a7c4;
                                                                                                break tickRedispatch;
                                                                                                case 6:
                                                                                                // In the tick pass, advance is followed by the
                                                                                                // shared route 0xa221e71, unlike the step pass,
                                                                                                // where advance ends the block.
                                                                                                loopStrategy.advance(Integer.rotateLeft(base + (tickRoute ^ 0x86329df7),
                                                                                                        ((tickRoute ^ 0x895da41) & (tickRoute ^ 0x826f02cb))
                                                                                                        + (tickRoute ^ 0x826f02c5)) ^ ((check
                                                                                                        + (tickRoute ^ 0x6876eeae)
                                                                                                        - (tickRoute ^ 0x8e6d6fbe)
                                                                                                        - (tickRoute ^ 0x52472e11)
                                                                                                        - (tickRoute ^ 0x2182e466)
                                                                                                        ^ (tickRoute ^ 0x7c5c5117))
                                                                                                        + (tickRoute ^ 0xcd27f6a7)
                                                                                                        ^ (tickRoute ^ 0xfe862af7)));
                                                                                                tickRoute = (base | mask) ^ 0xa221e71;
                                                                                                break;
                                                                                                case 7:
                                                                                                // Each of the three check outcomes picks its own
                                                                                                // tickRoute. All of them go through the first table
                                                                                                // loop.
                                                                                                switch (check) {
                                                                                                case -266296547:
                                                                                                tickRoute = (base | mask) ^ 0x2322f777;
                                                                                                break;
                                                                                                case 230811522:
                                                                                                tickRoute = (base | mask) ^ 0xcee55d74;
                                                                                                break;
                                                                                                default:
                                                                                                tickRoute = (base | mask) ^ 0xa55d1aa1;
                                                                                                break;
                                                                                                }
                                                                                                break;
                                                                                                case 8:
                                                                                                // The key depends on check at this moment. Any
                                                                                                // update to check made before the call changes it.
                                                                                                reset(Integer.rotateLeft(base + (tickRoute ^ 0xacc23e2f),
                                                                                                        ((tickRoute ^ 0x22657999) & (tickRoute ^ 0xa89fa113))
                                                                                                        + (tickRoute ^ 0xa89fa11d)) ^ ((check
                                                                                                        + (tickRoute ^ 0xb620efd3)
                                                                                                        - (tickRoute ^ 0xe52aea9e)
                                                                                                        ^ (tickRoute ^ 0x54b019f7)
                                                                                                        ^ (tickRoute ^ 0x57cf5166))
                                                                                                        - (tickRoute ^ 0x4327270d) + (tickRoute ^ 0xceb8baf)
                                                                                                        ^ (tickRoute ^ 0xefd7a95b)));
                                                                                                tickRoute = (base | mask) ^ 0x51eeb0eb;
                                                                                                break tickRedispatch;
                                                                                                case 9:
                                                                                                tickRoute = (base | mask) ^ 0xf44c294e;
                                                                                                break;
                                                                                                case 10:
                                                                                                check += tickRoute ^ 0x89b751b9;
                                                                                                tickRoute = (base | mask) ^ 0x49fa745f;
                                                                                                break;
                                                                                                case 11:
                                                                                                check += tickRoute ^ 0x69df52c;
                                                                                                tickRoute = (base | mask) ^ 0x3a594dbd;
                                                                                                break;
                                                                                                case 12:
                                                                                                // Integer.rotateLeft uses only the low five bits of
                                                                                                // the distance, so the distance expression works as
                                                                                                // a value from 0 to 31.
                                                                                                conditions.run(Integer.rotateLeft(base + (tickRoute ^ 0x8af7a343),
                                                                                                        ((tickRoute ^ 0x450e4f5) & (tickRoute ^ 0x8eaa3c7f))
                                                                                                        + (tickRoute ^ 0x8eaa3c71)) ^ (check
                                                                                                        - (tickRoute ^ 0x45308f95)
                                                                                                        - (tickRoute ^ 0xb9671a26)
                                                                                                        - (tickRoute ^ 0xb36e4611)
                                                                                                        ^ (tickRoute ^ 0x757464d2)
                                                                                                        ^ (tickRoute ^ 0x86f85d5f)
                                                                                                        ^ (tickRoute ^ 0x7da225b6)
                                                                                                        ^ (tickRoute ^ 0xade8bb47)));
                                                                                                tickRoute = (base | mask) ^ 0xc4824fd;
                                                                                                break tickRedispatch;
                                                                                                case 13:
                                                                                                tickRoute = (base | mask) ^ 0xe141a3af;
                                                                                                break tickRedispatch;
                                                                                                case 14:
                                                                                                // The stored tick action is returned (the key is ignored) and
                                                                                                // performed at once. A throw propagates out of
                                                                                                // forEach and out of execute.
                                                                                                step.getAction(Integer.rotateLeft(base
                                                                                                        + (tickRoute ^ 0xf35931fb),
                                                                                                        ((tickRoute ^ 0x7dfe764d) & (tickRoute ^ 0xf704aec7))
                                                                                                        + (tickRoute ^ 0xf704aec9)) ^ ((check
                                                                                                        ^ (tickRoute ^ 0xfb5f4f73)
                                                                                                        ^ (tickRoute ^ 0x448c2d2c)
                                                                                                        ^ (tickRoute ^ 0xc592473c))
                                                                                                        - (tickRoute ^ 0xdd321cef)
                                                                                                        - (tickRoute ^ 0x82c415f4)
                                                                                                        - (tickRoute ^ 0x6d15ebef)
                                                                                                        ^ (tickRoute ^ 0xbb1d5e3b))).perform();
                                                                                                tickRoute = (base | mask) ^ 0xa45d0c90;
                                                                                                break tickRedispatch;
                                                                                                case 15:
                                                                                                check += tickRoute ^ 0x478bcc9c;
                                                                                                tickRoute = (base | mask) ^ 0x86653ff1;
                                                                                                break;
                                                                                                case 16:
                                                                                                check ^= tickRoute ^ 0x66ad8cb4;
                                                                                                // Tick op 16 XORs check and then runs tick op 18
                                                                                                // directly, without a tickRoute lookup.
                                                                                                tickOp = 18;
                                                                                                continue;
                                                                                                case 17:
                                                                                                // shouldContinue gets cursor after any increment
                                                                                                // made earlier in this block. True takes a separate
                                                                                                // tickRoute. False joins the shared route 0xa221e71.
                                                                                                if (loopStrategy.shouldContinue(cursor, tickSteps.size(),
                                                                                                        Integer.rotateLeft(base
                                                                                                        + (tickRoute ^ 0x9cd2c8ab),
                                                                                                        ((tickRoute ^ 0x12758f1d) & (tickRoute ^ 0x988f5797))
                                                                                                        + (tickRoute ^ 0x988f5799)) ^ ((check
                                                                                                        + (tickRoute ^ 0x4275c22a)
                                                                                                        - (tickRoute ^ 0xa68e3438)
                                                                                                        ^ (tickRoute ^ 0x493e4cba))
                                                                                                        - (tickRoute ^ 0xe878578a)
                                                                                                        - (tickRoute ^ 0x78da78b4)
                                                                                                        - (tickRoute ^ 0x96e37ac6)
                                                                                                        ^ (tickRoute ^ 0xa2857fb6)))) {
                                                                                                tickRoute = (base | mask) ^ 0xc99d2e4d;
                                                                                                break;
                                                                                                }
                                                                                                tickRoute = (base | mask) ^ 0xa221e71;
                                                                                                break;
                                                                                                case 18:
                                                                                                tickRoute = (base | mask) ^ 0x9ca50a6b;
                                                                                                break tickRedispatch;
                                                                                                case 19:
                                                                                                check ^= tickRoute ^ 0x4a9d193b;
                                                                                                break tickReroute;
                                                                                                case 20:
                                                                                                // This is the only increment of cursor in this
                                                                                                // method, and nothing here caps it. The cap comes
                                                                                                // from the tick op 0 bounds test and from action
                                                                                                // 14's clamp.
                                                                                                cursor++;
                                                                                                tickRoute = (base | mask) ^ 0x3275ee21;
                                                                                                break;
                                                                                                default:
                                                                                                // Zero and negative remaining ticks are treated
                                                                                                // alike. For example, both 0 and -3 restart
                                                                                                // tickDispatch on a new route, while 1 or more joins
                                                                                                // the shared route.
                                                                                                if (step.getRemaining(Integer.rotateLeft(base
                                                                                                        + (tickRoute ^ 0x5be2e60b),
                                                                                                        ((tickRoute ^ 0xd545a1bd) & (tickRoute ^ 0x5fbf7937))
                                                                                                        + (tickRoute ^ 0x5fbf7939)) ^ (((check
                                                                                                        + (tickRoute ^ 0x710d6d4a)
                                                                                                        ^ (tickRoute ^ 0x72c4988d))
                                                                                                        + (tickRoute ^ 0xc4331721)
                                                                                                        ^ (tickRoute ^ 0x44c344f6))
                                                                                                        - (tickRoute ^ 0x22ec303a)
                                                                                                        + (tickRoute ^ 0x83273e55)
                                                                                                        ^ (tickRoute ^ 0xc437d293))) <= 0) {
                                                                                                tickRoute = (base | mask) ^ 0x13326541;
                                                                                                continue tickDispatch;
                                                                                                }
                                                                                                tickRoute = (base | mask) ^ 0xa221e71;
                                                                                                break;
                                                                                                }
                                                                                                // Reached after a plain break out of the tickOp
                                                                                                // switch. A plain break inside this switch, on
                                                                                                // -1937034050 or -402785801, falls to "break
                                                                                                // tickReset".
                                                                                                while (true) {
                                                                                                switch (tickRoute) {
                                                                                                case -2106654004:
                                                                                                tickOp = 6;
                                                                                                continue tickOps;
                                                                                                case -2069391582:
                                                                                                tickOp = 9;
                                                                                                continue tickOps;
                                                                                                case -1937034050:
                                                                                                break;
                                                                                                case -1901446024:
                                                                                                tickOp = 12;
                                                                                                continue tickOps;
                                                                                                case -1832374024:
                                                                                                tickOp = 10;
                                                                                                continue tickOps;
                                                                                                case -1754202420:
                                                                                                case -590512805:
                                                                                                case 864044605:
                                                                                                break tickCall;
                                                                                                case -1738982101:
                                                                                                tickOp = 8;
                                                                                                continue tickOps;
                                                                                                case -1735436400:
                                                                                                tickOp = 17;
                                                                                                continue tickOps;
                                                                                                case -1646514712:
                                                                                                tickOp = 11;
                                                                                                continue tickOps;
                                                                                                case -1465933548:
                                                                                                tickOp = 8;
                                                                                                continue tickOps;
                                                                                                case -1441727312:
                                                                                                tickOp = 18;
                                                                                                continue tickOps;
                                                                                                case -1379090466:
                                                                                                tickOp = 10;
                                                                                                continue tickOps;
                                                                                                case -1296630174:
                                                                                                break tickAdd;
                                                                                                case -1260600082:
                                                                                                tickOp = 5;
                                                                                                continue tickOps;
                                                                                                case -1033129899:
                                                                                                tickOp = 13;
                                                                                                continue tickOps;
                                                                                                case -964304428:
                                                                                                tickOp = 4;
                                                                                                continue tickOps;
                                                                                                case -796395220:
                                                                                                tickOp = 12;
                                                                                                continue tickOps;
                                                                                                case -402785801:
                                                                                                check ^= tickRoute ^ 0xd5adfc1;
                                                                                                break;
                                                                                                case -284136844:
                                                                                                tickOp = 0;
                                                                                                continue tickOps;
                                                                                                case -258437307:
                                                                                                tickOp = 1;
                                                                                                continue tickOps;
                                                                                                case -150688064:
                                                                                                tickOp = 14;
                                                                                                continue tickOps;
                                                                                                case -105318915:
                                                                                                tickOp = 16;
                                                                                                continue tickOps;
                                                                                                case 340729399:
                                                                                                tickOp = 4;
                                                                                                continue tickOps;
                                                                                                case 390765520:
                                                                                                tickOp = 19;
                                                                                                continue tickOps;
                                                                                                case 432498049:
                                                                                                tickOp = 2;
                                                                                                continue tickOps;
                                                                                                case 446944783:
                                                                                                tickOp = 15;
                                                                                                continue tickOps;
                                                                                                case 463716414:
                                                                                                tickOp = 16;
                                                                                                continue tickOps;
                                                                                                case 576442612:
                                                                                                tickOp = 7;
                                                                                                continue tickOps;
                                                                                                case 602097864:
                                                                                                tickOp = 4;
                                                                                                continue tickOps;
                                                                                                case 624845558:
                                                                                                tickOp = 3;
                                                                                                continue tickOps;
                                                                                                case 949740910:
                                                                                                tickOp = 20;
                                                                                                continue tickOps;
                                                                                                case 1253241809:
                                                                                                tickOp = 3;
                                                                                                continue tickOps;
                                                                                                case 1366737662:
                                                                                                tickOp = 1;
                                                                                                continue tickOps;
                                                                                                case 1606383920:
                                                                                                tickOp = 21;
                                                                                                continue tickOps;
                                                                                                case 1880852459:
                                                                                                tickOp = 2;
                                                                                                continue tickOps;
                                                                                                case 1902983705:
                                                                                                break tickJump;
                                                                                                case 1948219537:
                                                                                                tickOp = 3;
                                                                                                continue tickOps;
                                                                                                case 2003039442:
                                                                                                // Leaves tickOps and lands at the tickMix tail, so
                                                                                                // it matches the initial table's "break tickMix".
                                                                                                break tickOps;
                                                                                                default:
                                                                                                continue;
                                                                                                }
                                                                                                break tickReset;
                                                                                                }
                                                                                                }
                                                                                                // This is the reroute tail used by tick ops 1 and
                                                                                                // 19. It assigns tickRoute and then goes through the
                                                                                                // second table.
                                                                                                tickRoute = (base | mask) ^ 0xcf93e086;
                                                                                                }
                                                                                                // Reached by "break tickRedispatch" and the reroute
                                                                                                // tail. It is identical to the previous table and
                                                                                                // must stay so.
                                                                                                while (true) {
                                                                                                switch (tickRoute) {
                                                                                                case -2106654004:
                                                                                                tickOp = 6;
                                                                                                continue tickOps;
                                                                                                case -2069391582:
                                                                                                tickOp = 9;
                                                                                                continue tickOps;
                                                                                                case -1937034050:
                                                                                                break;
                                                                                                case -1901446024:
                                                                                                tickOp = 12;
                                                                                                continue tickOps;
                                                                                                case -1832374024:
                                                                                                tickOp = 10;
                                                                                                continue tickOps;
                                                                                                case -1754202420:
                                                                                                case -590512805:
                                                                                                case 864044605:
                                                                                                break tickCall;
                                                                                                case -1738982101:
                                                                                                tickOp = 8;
                                                                                                continue tickOps;
                                                                                                case -1735436400:
                                                                                                tickOp = 17;
                                                                                                continue tickOps;
                                                                                                case -1646514712:
                                                                                                tickOp = 11;
                                                                                                continue tickOps;
                                                                                                case -1465933548:
                                                                                                tickOp = 8;
                                                                                                continue tickOps;
                                                                                                case -1441727312:
                                                                                                tickOp = 18;
                                                                                                continue tickOps;
                                                                                                case -1379090466:
                                                                                                tickOp = 10;
                                                                                                continue tickOps;
                                                                                                case -1296630174:
                                                                                                break tickAdd;
                                                                                                case -1260600082:
                                                                                                tickOp = 5;
                                                                                                continue tickOps;
                                                                                                case -1033129899:
                                                                                                tickOp = 13;
                                                                                                continue tickOps;
                                                                                                case -964304428:
                                                                                                tickOp = 4;
                                                                                                continue tickOps;
                                                                                                case -796395220:
                                                                                                tickOp = 12;
                                                                                                continue tickOps;
                                                                                                case -402785801:
                                                                                                check ^= tickRoute ^ 0xd5adfc1;
                                                                                                break;
                                                                                                case -284136844:
                                                                                                tickOp = 0;
                                                                                                continue tickOps;
                                                                                                case -258437307:
                                                                                                tickOp = 1;
                                                                                                continue tickOps;
                                                                                                case -150688064:
                                                                                                tickOp = 14;
                                                                                                continue tickOps;
                                                                                                case -105318915:
                                                                                                tickOp = 16;
                                                                                                continue tickOps;
                                                                                                case 340729399:
                                                                                                tickOp = 4;
                                                                                                continue tickOps;
                                                                                                case 390765520:
                                                                                                tickOp = 19;
                                                                                                continue tickOps;
                                                                                                case 432498049:
                                                                                                tickOp = 2;
                                                                                                continue tickOps;
                                                                                                case 446944783:
                                                                                                tickOp = 15;
                                                                                                continue tickOps;
                                                                                                case 463716414:
                                                                                                tickOp = 16;
                                                                                                continue tickOps;
                                                                                                case 576442612:
                                                                                                tickOp = 7;
                                                                                                continue tickOps;
                                                                                                case 602097864:
                                                                                                tickOp = 4;
                                                                                                continue tickOps;
                                                                                                case 624845558:
                                                                                                tickOp = 3;
                                                                                                continue tickOps;
                                                                                                case 949740910:
                                                                                                tickOp = 20;
                                                                                                continue tickOps;
                                                                                                case 1253241809:
                                                                                                tickOp = 3;
                                                                                                continue tickOps;
                                                                                                case 1366737662:
                                                                                                tickOp = 1;
                                                                                                continue tickOps;
                                                                                                case 1606383920:
                                                                                                tickOp = 21;
                                                                                                continue tickOps;
                                                                                                case 1880852459:
                                                                                                tickOp = 2;
                                                                                                continue tickOps;
                                                                                                case 1902983705:
                                                                                                break tickJump;
                                                                                                case 1948219537:
                                                                                                tickOp = 3;
                                                                                                continue tickOps;
                                                                                                case 2003039442:
                                                                                                break tickOps;
                                                                                                default:
                                                                                                continue;
                                                                                                }
                                                                                                break tickReset;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                // This is the tickMix tail. check is updated before
                                                                                                // tickRoute is replaced, because the update reads
                                                                                                // the old tickRoute.
                                                                                                check += tickRoute ^ 0x32b4a771;
                                                                                                tickRoute = (base | mask) ^ 0x16617b8b;
                                                                                                continue;
                                                                                                }
                                                                                                // This is the tickJump tail, and it leaves check
                                                                                                // unchanged.
                                                                                                tickRoute = (base | mask) ^ 0x3054e6e7;
                                                                                                continue;
                                                                                                }
                                                                                                // This is the tickAdd tail. check is updated before
                                                                                                // tickRoute is replaced.
                                                                                                check += tickRoute ^ 0x7434f325;
                                                                                                tickRoute = (base | mask) ^ 0x26718d0f;
                                                                                                continue;
                                                                                                }
                                                                                                // tick is reached only through the tickCall
                                                                                                // route. The "break opsDone" after it ends this tick
                                                                                                // step's block, and route becomes (base | mask) ^
                                                                                                // 0x8876ffce.
                                                                                                step.tick(Integer.rotateLeft(base
                                                                                                        + (tickRoute ^ 0xd890e260),
                                                                                                        ((tickRoute ^ 0x5637a5d6) & (tickRoute ^ 0xdccd7d5c))
                                                                                                        + (tickRoute ^ 0xdccd7d52)) ^ ((check
                                                                                                        ^ (tickRoute ^ 0xcedf8e7c))
                                                                                                        + (tickRoute ^ 0x68a62fa3)
                                                                                                        - (tickRoute ^ 0x3c22e5ff)
                                                                                                        - (tickRoute ^ 0x456a4062)
                                                                                                        - (tickRoute ^ 0x6bf153d0)
                                                                                                        - (tickRoute ^ 0x41098cae)
                                                                                                        ^ (tickRoute ^ 0xc6c78c7c)));
                                                                                                break opsDone;
                                                                                                }
                                                                                                // This is the tickReset tail. It assigns tickRoute
                                                                                                // and the dispatch loop repeats.
                                                                                                tickRoute = (base | mask) ^ 0x9d1d9257;
                                                                                            }
                                                                                        }
                                                                                    case 6:
                                                                                        // Three-way branch on the exact check value. The two
                                                                                        // restarting outcomes re-dispatch at once, and the
                                                                                        // third goes through the middle table.
                                                                                        switch (check) {
                                                                                            case 1030543508:
                                                                                                route = (base | mask) ^ 0x3662d410;
                                                                                                continue dispatchTicks;
                                                                                            case 1427032978:
                                                                                                route = (base | mask) ^ 0xfe93d120;
                                                                                                break;
                                                                                            default:
                                                                                                route = (base | mask) ^ 0xdeaa7387;
                                                                                                continue dispatchTicks;
                                                                                        }
                                                                                        break;
                                                                                    case 7:
                                                                                        check ^= route ^ 0x9bc72c6a;
                                                                                        // Op 7 XORs check and then runs op 8 directly,
                                                                                        // without a route lookup.
                                                                                        op = 8;
                                                                                        continue;
                                                                                    default:
                                                                                        // Op 8 is the default case. It only assigns route
                                                                                        // and goes to the last table.
                                                                                        route = (base | mask) ^ 0x7f50ca11;
                                                                                        break redispatchOps;
                                                                                }
                                                                                // Reached after a plain break out of the op switch.
                                                                                // It is a copy of the route table, where -1325130927
                                                                                // breaks ops and lands at the reroute tail.
                                                                                while (true) {
                                                                                    switch (route) {
                                                                                        case -2121628051:
                                                                                        case 1468013721:
                                                                                        case 1653634174:
                                                                                            break mixCheck;
                                                                                        case -2018013696:
                                                                                            op = 3;
                                                                                            continue ops;
                                                                                        case -2003038577:
                                                                                            op = 2;
                                                                                            continue ops;
                                                                                        case -1825315615:
                                                                                            op = 3;
                                                                                            continue ops;
                                                                                        case -1698879185:
                                                                                        case -1206757379:
                                                                                        case -554583543:
                                                                                        case 1558325395:
                                                                                        case 2110988716:
                                                                                            return;
                                                                                        case -1488581334:
                                                                                            op = 4;
                                                                                            continue ops;
                                                                                        case -1474889973:
                                                                                            op = 0;
                                                                                            continue ops;
                                                                                        case -1325130927:
                                                                                            break ops;
                                                                                        case -1045557106:
                                                                                            op = 6;
                                                                                            continue ops;
                                                                                        case -620570089:
                                                                                            op = 5;
                                                                                            continue ops;
                                                                                        case -442514044:
                                                                                            op = 8;
                                                                                            continue ops;
                                                                                        case -189198825:
                                                                                            op = 4;
                                                                                            continue ops;
                                                                                        case 914892113:
                                                                                            op = 8;
                                                                                            continue ops;
                                                                                        case 1080888255:
                                                                                            op = 7;
                                                                                            continue ops;
                                                                                        case 1163677864:
                                                                                            op = 0;
                                                                                            continue ops;
                                                                                        case 1616161048:
                                                                                            op = 1;
                                                                                            continue ops;
                                                                                        case 1737474286:
                                                                                            op = 3;
                                                                                            continue ops;
                                                                                        case 2056644586:
                                                                                            op = 2;
                                                                                            continue ops;
                                                                                        default:
                                                                                            continue;
                                                                                    }
                                                                                }
                                                                            }
                                                                            // Reached by "break opsDone": after tick, when
                                                                            // the cursor bounds test fails, and when the op
                                                                            // switch ends that way.
                                                                            route = (base | mask) ^ 0x8876ffce;
                                                                        }
                                                                        // Reached by "break redispatchOps" and after
                                                                        // opsDone. It is identical to the other route tables
                                                                        // and must stay so.
                                                                        while (true) {
                                                                            switch (route) {
                                                                                case -2121628051:
                                                                                case 1468013721:
                                                                                case 1653634174:
                                                                                    break mixCheck;
                                                                                case -2018013696:
                                                                                    op = 3;
                                                                                    continue ops;
                                                                                case -2003038577:
                                                                                    op = 2;
                                                                                    continue ops;
                                                                                case -1825315615:
                                                                                    op = 3;
                                                                                    continue ops;
                                                                                case -1698879185:
                                                                                case -1206757379:
                                                                                case -554583543:
                                                                                case 1558325395:
                                                                                case 2110988716:
                                                                                    return;
                                                                                case -1488581334:
                                                                                    op = 4;
                                                                                    continue ops;
                                                                                case -1474889973:
                                                                                    op = 0;
                                                                                    continue ops;
                                                                                case -1325130927:
                                                                                    break ops;
                                                                                case -1045557106:
                                                                                    op = 6;
                                                                                    continue ops;
                                                                                case -620570089:
                                                                                    op = 5;
                                                                                    continue ops;
                                                                                case -442514044:
                                                                                    op = 8;
                                                                                    continue ops;
                                                                                case -189198825:
                                                                                    op = 4;
                                                                                    continue ops;
                                                                                case 914892113:
                                                                                    op = 8;
                                                                                    continue ops;
                                                                                case 1080888255:
                                                                                    op = 7;
                                                                                    continue ops;
                                                                                case 1163677864:
                                                                                    op = 0;
                                                                                    continue ops;
                                                                                case 1616161048:
                                                                                    op = 1;
                                                                                    continue ops;
                                                                                case 1737474286:
                                                                                    op = 3;
                                                                                    continue ops;
                                                                                case 2056644586:
                                                                                    op = 2;
                                                                                    continue ops;
                                                                                default:
                                                                                    continue;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // This is the reroute tail, also reached by breaking
                                                                // ops. It assigns route and continues dispatchTicks.
                                                                route = (base | mask) ^ 0xe97ec606;
                                                                continue;
                                                            }
                                                            // This is the mixCheck tail. check is updated before
                                                            // route is replaced, because the update reads the
                                                            // old route.
                                                            check += route ^ 0x46a4758e;
                                                            route = (base | mask) ^ 0xfba28a37;
                                                        }
                                                    });
                                                    // This runs after every tick element's pass has
                                                    // ended.
                                                    flow = (key | salt) ^ 0xb426e75a;
                                                    continue;
                                                }
                                                // Three-way branch on the exact state value. Because
                                                // state builds up with wrapping int arithmetic, any
                                                // change to an earlier state update changes which
                                                // flow is chosen here.
                                                switch (state) {
                                                    case -2005177463:
                                                        flow = (key | salt) ^ 0x12fdb0cd;
                                                        continue;
                                                    case 816767379:
                                                        flow = (key | salt) ^ 0xa2fdd1e1;
                                                        continue;
                                                    default:
                                                        flow = (key | salt) ^ 0x43a2d932;
                                                        continue;
                                                }
                                            }
                                            // This is the xorAndSet tail. It reads the current
                                            // flow before the setFlow tail replaces it.
                                            state ^= flow ^ 0x43b7080f;
                                        }
                                        flow = (key | salt) ^ 0x28ada69;
                                        continue;
                                    }
                                    // A true finished value leaves through exitFlow. That tail
                                    // assigns another flow and loops, so the dispatch continues on
                                    // a different path rather than returning.
                                    if (finished) {
                                        break exitFlow;
                                    }
                                    flow = (key | salt) ^ 0xfd57b908;
                                    continue;
                                }
                                // This is the addState tail. It reads the current flow before flow
                                // is reassigned.
                                state += flow ^ 0x87af22e2;
                                flow = (key | salt) ^ 0x2c9db754;
                                continue;
                            }
                            // This is the xorAndJump tail. It reads the current flow and then
                            // falls into the jump tail.
                            state ^= flow ^ 0xb43dd489;
                        }
                        flow = (key | salt) ^ 0x2e6bf536;
                        continue;
                    }
                    // An empty tickSteps list leaves through exitFlow; a non-empty list falls into
                    // the resume tail. Each sets a different flow.
                    if (tickSteps.isEmpty()) {
                        break exitFlow;
                    }
                }
                flow = (key | salt) ^ 0x6743cd4b;
                continue;
            }
            // Shared bottom of the dispatch loop. exitFlow lands here, and the loop then
            // dispatches on this flow.
            flow = (key | salt) ^ 0xe75afeb3;
        }
    }


    // Clears both step lists and resets progress; the control flow is flattened and keyed by seed.
    public ScriptRunner clear() {
        // mask is 0x59119587, the same constant used in key below. Every state is (key | mask) XOR
        // a constant, so bits set in mask never vary with key; only key's other bits change the
        // path.
        int mask = 1494324615;
        // The rotate distance is (0x59119587 & 0xf) + 5 = 7 + 5 = 12. The XOR gives 0xe12e122d,
        // rotated right by 12 to 0x22de12e1, so key is seed + 0x22de12e1 with int wraparound.
        int key = seed + Integer.rotateRight(0xb83f87aa ^ 0x59119587, (0x59119587 & 0xf) + 5);
        // acc and state share the base key | mask and differ only in their XOR constant. acc is
        // read by the switches in steps 3 and 10 and in the arguments to conditions.run and
        // reset, so each earlier update to acc decides which state follows and what those calls
        // receive; reordering or dropping one changes the path.
        int acc = (key | mask) ^ 0xaa17a3a9;
        int state = (key | mask) ^ 0x1b1c934a;
        // Each pass either returns, picks a numbered step for the run loop, or breaks out of one
        // labeled block. Breaking out of a label runs the code after that label's closing brace,
        // so the handlers sit below the nested blocks, innermost label first.
        dispatch: while (true) {
            reseed: {
                clearTicks: {
                    accumulate: {
                        jump: {
                            accumulateAndJump: {
                                accumulateLate: {
                                    mix: {
                                        skip: {
                                            int step;
                                            switch (state) {
                                                case -2066879830:
                                                    step = 7;
                                                    break;
                                                case -2056618752:
                                                    step = 2;
                                                    break;
                                                case -1607662892:
                                                case 583629571:
                                                    break reseed;
                                                case -1588437634:
                                                case -260345348:
                                                case 1070855102:
                                                    return this;
                                                case -1256735760:
                                                    step = 11;
                                                    break;
                                                case -1204071762:
                                                    step = 5;
                                                    break;
                                                case -1157512812:
                                                    step = 9;
                                                    break;
                                                case -1025041872:
                                                    break clearTicks;
                                                case -976836316:
                                                case 315162290:
                                                    break accumulate;
                                                case -941579118:
                                                    step = 8;
                                                    break;
                                                case -519142807:
                                                    step = 3;
                                                    break;
                                                case -490360239:
                                                    step = 10;
                                                    break;
                                                case -431675691:
                                                    break jump;
                                                case -363693010:
                                                case 111015171:
                                                    break accumulateAndJump;
                                                case -334400276:
                                                    step = 8;
                                                    break;
                                                case -217402774:
                                                    step = 0;
                                                    break;
                                                case -172921871:
                                                    step = 4;
                                                    break;
                                                case -159278150:
                                                    step = 7;
                                                    break;
                                                case -46834098:
                                                case 120849070:
                                                case 421465241:
                                                    break accumulateLate;
                                                case 689823030:
                                                    step = 10;
                                                    break;
                                                case 1118139575:
                                                    step = 3;
                                                    break;
                                                case 1301412891:
                                                    step = 9;
                                                    break;
                                                case 1649925059:
                                                    break mix;
                                                case 1790485806:
                                                    break skip;
                                                case 2005356124:
                                                    step = 1;
                                                    break;
                                                case 2047026505:
                                                    step = 6;
                                                    break;
                                                default:
                                                    // An unmatched state re-enters this switch with the
                                                    // same value, so the loop never ends. Every value
                                                    // ever assigned to state must appear here and in the
                                                    // two tables inside run, with the same targets,
                                                    // because any step's state can be read by any of the
                                                    // three tables.
                                                    continue;
                                            }
                                            run: while (true) {
                                                redispatch: {
                                                    switch (step) {
                                                        case 0:
                                                            // Steps 0 and 6 update acc and chain straight to
                                                            // steps 2 and 9 without going through a state table.
                                                            acc ^= state ^ 0x452be3e1;
                                                            step = 2;
                                                            continue;
                                                        case 1:
                                                            // Step 1 is reached only with state 2005356124, so
                                                            // this argument varies only with key and acc. An
                                                            // exception from conditions.run propagates out of
                                                            // clear, and steps that already ran are not
                                                            // undone.
                                                            conditions.run(Integer.rotateLeft(key + (state ^ 0x73dad167),
                                                                    ((state ^ 0x2e96dbdb) & (state ^ 0x77874e5b))
                                                                    + (state ^ 0x77874e55)) ^ ((acc + (state ^ 0xb5f67a3e)
                                                                    ^ (state ^ 0x8fc180d7)) + (state ^ 0x3e048688)
                                                                    - (state ^ 0xb44e8d09) + (state ^ 0xc6860724)
                                                                    + (state ^ 0xd39cc61c) ^ (state ^ 0x3adac28c)));
                                                            state = (key | mask) ^ 0x7833c89f;
                                                            break redispatch;
                                                        case 2:
                                                            state = (key | mask) ^ 0x1c5737f6;
                                                            break redispatch;
                                                        case 3:
                                                            // The successor depends on acc. Two exact acc values
                                                            // pick specific states and any other value takes the
                                                            // default, so a different sequence of acc updates
                                                            // before this point takes another path without any
                                                            // error.
                                                            switch (acc) {
                                                                case -956079949:
                                                                    state = (key | mask) ^ 0x4562e731;
                                                                    break;
                                                                case -700947156:
                                                                    state = (key | mask) ^ 0x484e0e6f;
                                                                    break redispatch;
                                                                default:
                                                                    state = (key | mask) ^ 0xe5307f5;
                                                                    break;
                                                            }
                                                            // A plain break falls into the state table just
                                                            // below, and break redispatch jumps to the table
                                                            // after the redispatch block. Both list the same
                                                            // cases with the same targets, so the two exits
                                                            // behave the same.
                                                            break;
                                                        case 4:
                                                            // Until steps is refilled, any stepIndex of 0 or
                                                            // more is >= steps.size(), which is the condition
                                                            // canAdvance tests in its step 0.
                                                            steps.clear();
                                                            state = (key | mask) ^ 0xef914b2d;
                                                            break redispatch;
                                                        case 5:
                                                            acc += state ^ 0x157c51ce;
                                                            state = (key | mask) ^ 0xdf90ce9c;
                                                            break redispatch;
                                                        case 6:
                                                            acc ^= state ^ 0x9f174346;
                                                            step = 9;
                                                            continue;
                                                        case 7:
                                                            // Two state values lead here, -2066879830 and
                                                            // -159278150, so for a given key and acc reset
                                                            // receives one of two values.
                                                            reset(Integer.rotateLeft(key + (state ^ 0x80907591),
                                                                    ((state ^ 0xdddc7f2d) & (state ^ 0x84cdeaad))
                                                                    + (state ^ 0x84cdeaa3)) ^ ((acc - (state ^ 0xbe356851)
                                                                    + (state ^ 0x3c85cce6) + (state ^ 0x26156572)
                                                                    ^ (state ^ 0xfc2474bd)) + (state ^ 0x6d3834fe)
                                                                    + (state ^ 0xb55111a8) ^ (state ^ 0x33763e09)));
                                                            state = (key | mask) ^ 0x4658740b;
                                                            break redispatch;
                                                        case 8:
                                                            acc += state ^ 0xaf5893e;
                                                            state = (key | mask) ^ 0x8e8de6e;
                                                            break;
                                                        case 9:
                                                            state = (key | mask) ^ 0x1f9c07ce;
                                                            break;
                                                        case 10:
                                                            // Like step 3, this branches on exact acc values.
                                                            // The default continues the outer dispatch loop
                                                            // instead of run, and the first table there maps the
                                                            // same states to the same targets.
                                                            switch (acc) {
                                                                case -1937076731:
                                                                    state = (key | mask) ^ 0x875a90d6;
                                                                    break;
                                                                case -1032167137:
                                                                    state = (key | mask) ^ 0x9f0e6e5c;
                                                                    break redispatch;
                                                                default:
                                                                    state = (key | mask) ^ 0xe446b906;
                                                                    continue dispatch;
                                                            }
                                                            break;
                                                        default:
                                                            // Only step 11 reaches this branch. It ends in the
                                                            // same state as step 5 (XOR 0xdf90ce9c) but updates
                                                            // acc with XOR instead of addition.
                                                            acc ^= state ^ 0xd7ffb42b;
                                                            state = (key | mask) ^ 0xdf90ce9c;
                                                            break redispatch;
                                                    }
                                                    while (true) {
                                                        switch (state) {
                                                            case -2066879830:
                                                                step = 7;
                                                                continue run;
                                                            case -2056618752:
                                                                step = 2;
                                                                continue run;
                                                            case -1607662892:
                                                            case 583629571:
                                                                break reseed;
                                                            case -1588437634:
                                                            case -260345348:
                                                            case 1070855102:
                                                                return this;
                                                            case -1256735760:
                                                                step = 11;
                                                                continue run;
                                                            case -1204071762:
                                                                step = 5;
                                                                continue run;
                                                            case -1157512812:
                                                                step = 9;
                                                                continue run;
                                                            case -1025041872:
                                                                break clearTicks;
                                                            case -976836316:
                                                            case 315162290:
                                                                break accumulate;
                                                            case -941579118:
                                                                step = 8;
                                                                continue run;
                                                            case -519142807:
                                                                step = 3;
                                                                continue run;
                                                            case -490360239:
                                                                step = 10;
                                                                continue run;
                                                            case -431675691:
                                                                break jump;
                                                            case -363693010:
                                                            case 111015171:
                                                                break accumulateAndJump;
                                                            case -334400276:
                                                                step = 8;
                                                                continue run;
                                                            case -217402774:
                                                                step = 0;
                                                                continue run;
                                                            case -172921871:
                                                                step = 4;
                                                                continue run;
                                                            case -159278150:
                                                                step = 7;
                                                                continue run;
                                                            case -46834098:
                                                            case 120849070:
                                                            case 421465241:
                                                                break accumulateLate;
                                                            case 689823030:
                                                                step = 10;
                                                                continue run;
                                                            case 1118139575:
                                                                step = 3;
                                                                continue run;
                                                            case 1301412891:
                                                                step = 9;
                                                                continue run;
                                                            case 1649925059:
                                                                break mix;
                                                            case 1790485806:
                                                                break run;
                                                            case 2005356124:
                                                                step = 1;
                                                                continue run;
                                                            case 2047026505:
                                                                step = 6;
                                                                continue run;
                                                            default:
                                                                continue;
                                                        }
                                                    }
                                                }
                                                while (true) {
                                                    switch (state) {
                                                        case -2066879830:
                                                            step = 7;
                                                            continue run;
                                                        case -2056618752:
                                                            step = 2;
                                                            continue run;
                                                        case -1607662892:
                                                        case 583629571:
                                                            break reseed;
                                                        case -1588437634:
                                                        case -260345348:
                                                        case 1070855102:
                                                            return this;
                                                        case -1256735760:
                                                            step = 11;
                                                            continue run;
                                                        case -1204071762:
                                                            step = 5;
                                                            continue run;
                                                        case -1157512812:
                                                            step = 9;
                                                            continue run;
                                                        case -1025041872:
                                                            break clearTicks;
                                                        case -976836316:
                                                        case 315162290:
                                                            break accumulate;
                                                        case -941579118:
                                                            step = 8;
                                                            continue run;
                                                        case -519142807:
                                                            step = 3;
                                                            continue run;
                                                        case -490360239:
                                                            step = 10;
                                                            continue run;
                                                        case -431675691:
                                                            break jump;
                                                        case -363693010:
                                                        case 111015171:
                                                            break accumulateAndJump;
                                                        case -334400276:
                                                            step = 8;
                                                            continue run;
                                                        case -217402774:
                                                            step = 0;
                                                            continue run;
                                                        case -172921871:
                                                            step = 4;
                                                            continue run;
                                                        case -159278150:
                                                            step = 7;
                                                            continue run;
                                                        case -46834098:
                                                        case 120849070:
                                                        case 421465241:
                                                            break accumulateLate;
                                                        case 689823030:
                                                            step = 10;
                                                            continue run;
                                                        case 1118139575:
                                                            step = 3;
                                                            continue run;
                                                        case 1301412891:
                                                            step = 9;
                                                            continue run;
                                                        case 1649925059:
                                                            break mix;
                                                        case 1790485806:
                                                            break run;
                                                        case 2005356124:
                                                            step = 1;
                                                            continue run;
                                                        case 2047026505:
                                                            step = 6;
                                                            continue run;
                                                        default:
                                                            continue;
                                                    }
                                                }
                                            }
                                        }
                                        // Reached both from break skip in the first table and from
                                        // break run in the two inner tables.
                                        state = (key | mask) ^ 0x5c0be8e1;
                                        continue;
                                    }
                                    acc ^= state ^ 0x2e9b3ac6;
                                    state = (key | mask) ^ 0x97e110b1;
                                    continue;
                                }
                                acc += state ^ 0xf3178878;
                                state = (key | mask) ^ 0x97e110b1;
                                continue;
                            }
                            acc += state ^ 0xaefc6f0e;
                            state = (key | mask) ^ 0x8adefbc3;
                            continue;
                        }
                        state = (key | mask) ^ 0x3ab9110d;
                        continue;
                    }
                    acc += state ^ 0xe8f67c76;
                    state = (key | mask) ^ 0x3fbeafaf;
                    continue;
                }
                // Empties tickSteps. Until it is refilled, any cursor of 0 or more is >=
                // tickSteps.size(), the bound canAdvance checks.
                tickSteps.clear();
                state = (key | mask) ^ 0xfbc4409c;
                continue;
            }
            // Reached only by breaking out of reseed. The loop then dispatches on the new state.
            state = (key | mask) ^ 0x79945f35;
        }
    }

    // Checks the step and tick indices, the finished flag and the loop strategy; the control flow is flattened.
    public boolean canAdvance(int key) {
        // mask is 0xC0526C55. Every state value is (key | mask) XOR a constant, so bits of
        // key that are set in mask never change the path; only the clear bits do. The case
        // labels match only for particular arguments, and an argument that yields an unmatched
        // state spins forever in a default branch.
        int mask = -1068340139;
        int acc = (key | mask) ^ 0x6e88a855;
        int state = (key | mask) ^ 0x6c7d85e5;
        boolean result;
        // The loop exits only through the two breaks that set result, true after succeed and false
        // after fail, so result is always assigned before the return.
        while (true) {
            fail: {
                reroute: {
                    checkCursor: {
                        accumulate: {
                            checkFinished: {
                                jump: {
                                    succeed: {
                                        skip: {
                                            checkStrategy: {
                                                int step;
                                                // Handler order below: checkStrategy calls
                                                // loopStrategy.isDone, skip sets state, succeed
                                                // returns true, jump sets state, checkFinished tests
                                                // finished, accumulate updates acc, checkCursor
                                                // compares cursor with tickSteps.size(), reroute
                                                // sets state, and fail returns false.
                                                switch (state) {
                                                    case -1669803381:
                                                    case 1167295888:
                                                        break fail;
                                                    case -1657820583:
                                                        step = 0;
                                                        break;
                                                    case -1483924484:
                                                    case -1123066249:
                                                        break checkCursor;
                                                    case -1477970573:
                                                    case 963649469:
                                                    case 1005550712:
                                                        break accumulate;
                                                    case -1433700326:
                                                        step = 0;
                                                        break;
                                                    case -1366925249:
                                                        step = 2;
                                                        break;
                                                    case -1264141484:
                                                    case 450259421:
                                                        break checkFinished;
                                                    case -1195299914:
                                                        step = 2;
                                                        break;
                                                    case -828708490:
                                                    case -160217410:
                                                        break jump;
                                                    case -739707841:
                                                        step = 1;
                                                        break;
                                                    case -647196985:
                                                        step = 0;
                                                        break;
                                                    case -102974572:
                                                        step = 1;
                                                        break;
                                                    case 202663544:
                                                        step = 2;
                                                        break;
                                                    case 226329747:
                                                        break succeed;
                                                    case 1027252772:
                                                    case 1482870771:
                                                        break skip;
                                                    case 1422765054:
                                                        break checkStrategy;
                                                    default:
                                                        continue;
                                                }
                                                run: while (true) {
                                                    switch (step) {
                                                        case 0:
                                                            // With an empty steps list and stepIndex 0 this is
                                                            // true. When stepIndex is still in range, control
                                                            // goes straight to the assignment after the reroute
                                                            // block.
                                                            if (stepIndex >= steps.size()) {
                                                                state = (key | mask) ^ 0xcae29b87;
                                                                break;
                                                            }
                                                            break reroute;
                                                        case 1:
                                                            acc += state ^ 0x33257b69;
                                                            state = (key | mask) ^ 0xcb8b796c;
                                                            break;
                                                        default:
                                                            // The default step sets state itself and dispatches
                                                            // on it here. This table must stay identical to the
                                                            // other two in this method.
                                                            state = (key | mask) ^ 0x617be603;
                                                            while (true) {
                                                                switch (state) {
                                                                    case -1669803381:
                                                                    case 1167295888:
                                                                        break fail;
                                                                    case -1657820583:
                                                                        step = 0;
                                                                        continue run;
                                                                    case -1483924484:
                                                                    case -1123066249:
                                                                        break checkCursor;
                                                                    case -1477970573:
                                                                    case 963649469:
                                                                    case 1005550712:
                                                                        break accumulate;
                                                                    case -1433700326:
                                                                        step = 0;
                                                                        continue run;
                                                                    case -1366925249:
                                                                        step = 2;
                                                                        continue run;
                                                                    case -1264141484:
                                                                    case 450259421:
                                                                        break checkFinished;
                                                                    case -1195299914:
                                                                        step = 2;
                                                                        continue run;
                                                                    case -828708490:
                                                                    case -160217410:
                                                                        break jump;
                                                                    case -739707841:
                                                                        step = 1;
                                                                        continue run;
                                                                    case -647196985:
                                                                        step = 0;
                                                                        continue run;
                                                                    case -102974572:
                                                                        step = 1;
                                                                        continue run;
                                                                    case 202663544:
                                                                        step = 2;
                                                                        continue run;
                                                                    case 226329747:
                                                                        break succeed;
                                                                    case 1027252772:
                                                                    case 1482870771:
                                                                        break skip;
                                                                    case 1422765054:
                                                                        break run;
                                                                    default:
                                                                        continue;
                                                                }
                                                            }
                                                    }
                                                    while (true) {
                                                        switch (state) {
                                                            case -1669803381:
                                                            case 1167295888:
                                                                break fail;
                                                            case -1657820583:
                                                                step = 0;
                                                                continue run;
                                                            case -1483924484:
                                                            case -1123066249:
                                                                break checkCursor;
                                                            case -1477970573:
                                                            case 963649469:
                                                            case 1005550712:
                                                                break accumulate;
                                                            case -1433700326:
                                                                step = 0;
                                                                continue run;
                                                            case -1366925249:
                                                                step = 2;
                                                                continue run;
                                                            case -1264141484:
                                                            case 450259421:
                                                                break checkFinished;
                                                            case -1195299914:
                                                                step = 2;
                                                                continue run;
                                                            case -828708490:
                                                            case -160217410:
                                                                break jump;
                                                            case -739707841:
                                                                step = 1;
                                                                continue run;
                                                            case -647196985:
                                                                step = 0;
                                                                continue run;
                                                            case -102974572:
                                                                step = 1;
                                                                continue run;
                                                            case 202663544:
                                                                step = 2;
                                                                continue run;
                                                            case 226329747:
                                                                break succeed;
                                                            case 1027252772:
                                                            case 1482870771:
                                                                break skip;
                                                            case 1422765054:
                                                                break run;
                                                            default:
                                                                continue;
                                                        }
                                                    }
                                                }
                                            }
                                            // loopStrategy must be non-null whenever this state is
                                            // reached, or the call throws NullPointerException.
                                            // The argument uses every bit of key through
                                            // the &, unlike the state values, and also depends on
                                            // acc, so the acc updates earlier on this path decide
                                            // what isDone receives.
                                            if (loopStrategy.isDone(key & (state ^ 0x949fc7ab) ^ (((acc ^ (state ^ 0x5fb3e28f))
                                                    + (state ^ 0x4c5e6c2f) ^ (state ^ 0xa4c9256e)) + (state ^ 0xc5301aa)
                                                    ^ (state ^ 0x34123e72) ^ (state ^ 0xac825afb) ^ (state ^ 0x10c6d80f)))) {
                                                state = (key | mask) ^ 0x151e09c0;
                                                continue;
                                            }
                                            // A false isDone, a true finished, an in-range
                                            // stepIndex and an in-range cursor all reach the same
                                            // assignment after reroute, so they share one
                                            // successor state.
                                            break reroute;
                                        }
                                        state = (key | mask) ^ 0x923b5601;
                                        continue;
                                    }
                                    result = true;
                                    break;
                                }
                                state = (key | mask) ^ 0x725046ab;
                                continue;
                            }
                            if (!finished) {
                                state = (key | mask) ^ 0xfbcc5fdb;
                                continue;
                            }
                            break reroute;
                        }
                        acc += state ^ 0xdb22f32e;
                        state = (key | mask) ^ 0x8365786f;
                        continue;
                    }
                    // With an empty tickSteps and cursor 0 this is true. When it is false, control
                    // falls out of the block into the reroute assignment.
                    if (cursor >= tickSteps.size()) {
                        state = (key | mask) ^ 0x86c1489;
                        continue;
                    }
                }
                state = (key | mask) ^ 0xfd198187;
                continue;
            }
            result = false;
            break;
        }
        return result;
    }

    @Environment(EnvType.CLIENT)
    public static class FiniteLoopStrategy implements LoopStrategy {
        private int count;
        public static final int STRATEGY_KEY = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 879176719);
        private final int limit;

        public FiniteLoopStrategy(int passes, int loopKey) {
            // The limit is one less than the passes given, so 3 passes give a limit of 2; 1
            // pass or fewer is done before any advance.
            this.limit = passes - 1;
        }

        @Override
        public boolean shouldContinue(int index, int size, int key) {
            // Continues only once index has reached size and advances remain below the
            // limit.
            return index >= size && count < limit;
        }

        @Override
        public boolean isDone(int key) {
            // Done after limit advance calls.
            return count >= limit;
        }

        @Override
        public void advance(int key) {
            count++;
        }
    }


    @Environment(EnvType.CLIENT)
    public static final class ScriptStep implements Comparable {

        public static final int key = KeyProvider.derive(MethodHandles.lookup().lookupClass(), -2029456227);
        private int delay;
        private int index;
        private ScriptAction command;
        private BooleanSupplier condition;

        public ScriptStep(int index, ScriptAction command,
                          BooleanSupplier condition, int delay, int stepKey) {
            // stepKey selects the path through the state dispatch below
            int mixed = stepKey | -127427098;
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
        public int getIndex(int unusedKey) {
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
        public ScriptAction getCommand(int unusedKey) {
            return command;
        }

        @Generated
        public BooleanSupplier getCondition(int unusedKey) {
            return condition;
        }

        public int compareByDelay(ScriptStep other, int key) {
            int key2 = (key | 0xed143914) ^ 0xb29ae83b;
            return Integer.compare(other.getDelay(key & 0xed143914
                    ^ ((key2 + 707590392 - -695401579 ^ 0xd11bb168 ^ 0x3426a7e6) - -934511207 - 339538391 ^ 0x134ce699)),
                    getDelay(key & 0xed143914 ^ (((key2 ^ 0x7b04d73e) + 1535798687 - 2097103147 ^ 0xddd449cb) - -1888775155
                    ^ 0x2eb78af9 ^ 0x6880e78d)));
        }

        @Generated
        public int getDelay(int unusedKey) {
            return delay;
        }
    }

    @Environment(EnvType.CLIENT)
    public static final class ScriptTickStep implements Comparable {

        private ScriptAction action;
        public static final int KEY = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 31145120);
        private int remaining;
        private int interval;
        private BooleanSupplier condition;

        @Override public int compareTo(Object other) {
            return this.compareByInterval((ScriptTickStep) other, KEY);
        }

        @Generated
        public ScriptAction getAction(int unusedKey) {
            return action;
        }

        @Generated
        public int getInterval(int unusedKey) {
            return interval;
        }

        @Generated
        public int getRemaining(int unusedKey) {
            return remaining;
        }

        @Generated
        public BooleanSupplier getCondition(int unusedKey) {
            return condition;
        }

        public ScriptTickStep(int remaining, ScriptAction action, BooleanSupplier condition, int interval, int unusedKey) {
            this.remaining = remaining;
            this.action = action;
            this.condition = condition;
            this.interval = interval;
        }

        public void tick(int unusedKey) {
            remaining--;
        }

        public int compareByInterval(ScriptTickStep other, int key) {
            // Orders by interval, larger intervals first
            return Integer.compare(other.getInterval(key), getInterval(key));
        }
    }

    @Environment(EnvType.CLIENT)
    public static class InfiniteLoopStrategy implements LoopStrategy {
        public static final int KEY = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 81460429);

        @Override
        public boolean shouldContinue(int index, int size, int unusedKey) {
            return index >= size;
        }

        @Override
        public void advance(int unusedKey) {
            // Infinite loop doesn't track progress
        }

        @Override
        public boolean isDone(int unusedKey) {
            return false; // Never natural completion
        }

        public InfiniteLoopStrategy() {
        }
    }
}
