package client;

import java.lang.invoke.MethodHandles;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

/**
 * Fabric marks this class as client-only, so it must not be referenced from code that runs on a
 * dedicated server.
 */
@Environment(EnvType.CLIENT)
public class ScriptRunner {
    /**
     * Compared with tickSteps.size() in canAdvance.
     */
    private int cursor;
    private final List<ScriptTickStep> tickSteps;
    private final List<ScriptStep> steps;
    /**
     * Computed once when the class initializes and shared by every instance. execute() adds it
     * into key, and every state value there is built from key, so the case labels in execute()
     * only match for the seed this derivation yields. Changing the class, the constant or the
     * derivation sends every state to default.
     */
    public static final int seed = KeyProvider.deriveKey(MethodHandles.lookup().lookupClass(), 494089603);
    /**
     * Compared with steps.size() in canAdvance.
     */
    private int stepIndex;
    private boolean finished;
    /**
     * Dereferenced in canAdvance without a null check.
     */
    private LoopStrategy loopStrategy;

    // Clears both step lists and resets progress; the control flow is flattened and keyed by seed.
    public ScriptRunner execute() {
        // mask is 0x59119587, the same constant used in key below. Every state is (key | mask) XOR
        // a constant, so bits set in mask never vary with key; only key's other bits change the
        // path.
        int mask = 1494324615;
        // The rotate distance is (0x59119587 & 0xf) + 5 = 7 + 5 = 12. The XOR gives 0xe12e122d,
        // rotated right by 12 to 0x22de12e1, so key is seed + 0x22de12e1 with int wraparound.
        int key = seed + Integer.rotateRight(0xb83f87aa ^ 0x59119587, (0x59119587 & 0xf) + 5);
        int unused = 0;
        // acc and state share the base key | mask and differ only in their XOR constant. acc is
        // read by the switches in steps 3 and 10 and in the arguments to resetProgress and
        // advance, so each earlier update to acc decides which state follows and what those calls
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
                                                            // exception from resetProgress propagates out of
                                                            // execute, and steps that already ran are not
                                                            // undone.
                                                            resetProgress(Integer.rotateLeft(key + (state ^ 0x73dad167),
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
                                                            // -159278150, so for a given key and acc advance
                                                            // receives one of two values.
                                                            advance(Integer.rotateLeft(key + (state ^ 0x80907591),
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
    public boolean canAdvance(int moreGarbage) {
        // mask is 0xC0526C55. Every state value is (moreGarbage | mask) XOR a constant, so bits of
        // moreGarbage that are set in mask never change the path; only the clear bits do. The case
        // labels match only for particular arguments, and an argument that yields an unmatched
        // state spins forever in a default branch.
        int mask = -1068340139;
        int unused = 0;
        int acc = (moreGarbage | mask) ^ 0x6e88a855;
        int state = (moreGarbage | mask) ^ 0x6c7d85e5;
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
                                                                state = (moreGarbage | mask) ^ 0xcae29b87;
                                                                break;
                                                            }
                                                            break reroute;
                                                        case 1:
                                                            acc += state ^ 0x33257b69;
                                                            state = (moreGarbage | mask) ^ 0xcb8b796c;
                                                            break;
                                                        default:
                                                            // The default step sets state itself and dispatches
                                                            // on it here. This table must stay identical to the
                                                            // other two in this method.
                                                            state = (moreGarbage | mask) ^ 0x617be603;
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
                                            // The argument uses every bit of moreGarbage through
                                            // the &, unlike the state values, and also depends on
                                            // acc, so the acc updates earlier on this path decide
                                            // what isDone receives.
                                            if (loopStrategy.isDone(moreGarbage & (state ^ 0x949fc7ab) ^ (((acc ^ (state ^ 0x5fb3e28f))
                                                    + (state ^ 0x4c5e6c2f) ^ (state ^ 0xa4c9256e)) + (state ^ 0xc5301aa)
                                                    ^ (state ^ 0x34123e72) ^ (state ^ 0xac825afb) ^ (state ^ 0x10c6d80f)))) {
                                                state = (moreGarbage | mask) ^ 0x151e09c0;
                                                continue;
                                            }
                                            // A false isDone, a true finished, an in-range
                                            // stepIndex and an in-range cursor all reach the same
                                            // assignment after reroute, so they share one
                                            // successor state.
                                            break reroute;
                                        }
                                        state = (moreGarbage | mask) ^ 0x923b5601;
                                        continue;
                                    }
                                    result = true;
                                    break;
                                }
                                state = (moreGarbage | mask) ^ 0x725046ab;
                                continue;
                            }
                            if (!finished) {
                                state = (moreGarbage | mask) ^ 0xfbcc5fdb;
                                continue;
                            }
                            break reroute;
                        }
                        acc += state ^ 0xdb22f32e;
                        state = (moreGarbage | mask) ^ 0x8365786f;
                        continue;
                    }
                    // With an empty tickSteps and cursor 0 this is true. When it is false, control
                    // falls out of the block into the reroute assignment.
                    if (cursor >= tickSteps.size()) {
                        state = (moreGarbage | mask) ^ 0x86c1489;
                        continue;
                    }
                }
                state = (moreGarbage | mask) ^ 0xfd198187;
                continue;
            }
            result = false;
            break;
        }
        int residue = acc - 1207093246;
        return result;
    }
}
