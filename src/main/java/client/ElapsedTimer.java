/*
 * Records a wall-clock instant in milliseconds and reports whether a given number of milliseconds
 * has passed since it. Each method runs as a state machine: an int state, computed by ORing a mask
 * (the class key in the constructor, the caller's mask elsewhere) with a fixed seed and XORing a
 * constant, is looked up in switch tables that pick an action or an exit. startTime is the only
 * state shared between methods: the constructor and restart write it from
 * System.currentTimeMillis, and hasElapsed reads it. Which exit each method reaches depends on the
 * mask value it works from.
 */
package client;

import java.lang.invoke.MethodHandles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

/**
 * A wall-clock stopwatch: hasElapsed tells whether a time has passed since the last restart.
 */
@Environment(EnvType.CLIENT)
public class ElapsedTimer {

    /**
     * Per-class int computed once, at class initialisation, from this class and a literal; within
     * this class it is read only by the constructor, where it replaces the mask parameter that the
     * other methods take.
     */
    public static final int key = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 1028571650);

    /**
     * Milliseconds since the epoch from System.currentTimeMillis, so a change to the system clock
     * shifts every interval measured against it; hasElapsed subtracts it from the current time.
     */
    private long startTime;

    /**
     * Takes no arguments, so its path through the state tables is fixed by key alone; both of its
     * return points assign startTime from the current time immediately before returning.
     */
    public ElapsedTimer() {
        int seed = 2013003177;
        // The rotate distance comes from a literal: the low nibble of 0x77fbfda9 is 9, plus 5
        // gives 14, so the XOR of the two constants is rotated right by 14 bits and then added to
        // key.
        int mask = key + Integer.rotateRight(0xc4f04bb2 ^ 0x77fbfda9, (0x77fbfda9 & 0xf) + 5);
        // OR with the seed means any bit already set in the seed has no effect when it is set in
        // mask too; only mask's other bits change the starting state.
        int state = (mask | seed) ^ 0x1138aaa4;
        while (true) {
            int calcValue;
            // Turns the starting state into calcValue: one listed state is XORed and looked up
            // again, another has a constant subtracted, and any other is XORed; after the first
            // case is taken, the lookup runs again on the XORed state.
            switch (state) {
                case 206060129:
                    state ^= 0x39db30c9;
                    continue;
                case 1858295563:
                    calcValue = state - 477517714;
                    break;
                default:
                    calcValue = state ^ 0x818cd9b7;
                    break;
            }
            // The control state is derived from the same mask and seed but with its own constant,
            // so it does not depend on calcValue when it is first computed.
            int calcState = (mask | seed) ^ 0x786aa9da;
            dispatch: while (true) {
                int action;
                // Maps each listed control state to an action number from 0 to 5, or, for the two
                // terminal states, stamps startTime and returns at once; an unlisted state takes
                // the default branch, which loops again without changing calcState.
                switch (calcState) {
                    case -2136148384:
                        action = 2;
                        break;
                    case -2087054092:
                        action = 5;
                        break;
                    case -1613479520:
                        action = 0;
                        break;
                    case -1452706457:
                        action = 0;
                        break;
                    case -1406918699:
                        action = 0;
                        break;
                    case -1206150450:
                        action = 2;
                        break;
                    case -325214026:
                        action = 4;
                        break;
                    case -36422712:
                        action = 2;
                        break;
                    case 33032791:
                        action = 3;
                        break;
                    case 42986283:
                        action = 5;
                        break;
                    case 126964853:
                        action = 1;
                        break;
                    case 174999560:
                        action = 2;
                        break;
                    case 291083996:
                        action = 5;
                        break;
                    case 321302719:
                        action = 2;
                        break;
                    case 332837654:
                    case 797947753:
                        startTime = System.currentTimeMillis();
                        return;
                    case 493042355:
                        action = 1;
                        break;
                    case 937193866:
                        action = 3;
                        break;
                    case 2020838008:
                        action = 0;
                        break;
                    // calcState is unchanged here, so progress depends on calcState being one of
                    // the listed values.
                    default:
                        continue;
                }
                // Runs one action per pass; each action either sets a new control state and looks
                // up its next action, or chains straight to another action.
                step: while (true) {
                    afterAction: {
                        // Actions 0 and 1 only set a new control state and leave through
                        // afterAction to the lookup below; action 2 folds calcState into calcValue
                        // and then runs action 1; action 3 branches on calcValue; action 4 and the
                        // default adjust calcValue and then set the same fixed control state.
                        switch (action) {
                            case 0:
                                calcState = (mask | seed) ^ 0x50744ac6;
                                break afterAction;
                            case 1:
                                calcState = (mask | seed) ^ 0x7e03f7f8;
                                break afterAction;
                            case 2:
                                // After this XOR, action is set to 1 and the loop repeats, so
                                // action 1 runs next without another table lookup.
                                calcValue ^= calcState ^ 0x4256f62f;
                                action = 1;
                                continue;
                            case 3:
                                // Only the first calcValue case falls through to the lookup that
                                // follows the switch; the other two jump back to the outer table,
                                // which keeps calcValue but dispatches on the new control state
                                // from the start.
                                switch (calcValue) {
                                    case 1380777849:
                                        calcState = (mask | seed) ^ 0x6ea26b73;
                                        break;
                                    case 1444791775:
                                        calcState = (mask | seed) ^ 0x822fc667;
                                        continue dispatch;
                                    default:
                                        calcState = (mask | seed) ^ 0x93665d19;
                                        continue dispatch;
                                }
                                break;
                            case 4:
                                // Action 4 and the default both end with the same control state,
                                // so they differ only in how they change calcValue (an XOR here,
                                // an addition there).
                                calcValue ^= calcState ^ 0x889674bf;
                                calcState = (mask | seed) ^ 0xd69288c8;
                                break;
                            default:
                                calcValue += calcState ^ 0xce4d8d6d;
                                calcState = (mask | seed) ^ 0xd69288c8;
                                break;
                        }
                        // Lookup used after actions 3, 4 and the default; it mirrors the outer
                        // table, except that terminal states leave the step loop instead of
                        // returning directly.
                        while (true) {
                            switch (calcState) {
                                case -2136148384:
                                    action = 2;
                                    continue step;
                                case -2087054092:
                                    action = 5;
                                    continue step;
                                case -1613479520:
                                    action = 0;
                                    continue step;
                                case -1452706457:
                                    action = 0;
                                    continue step;
                                case -1406918699:
                                    action = 0;
                                    continue step;
                                case -1206150450:
                                    action = 2;
                                    continue step;
                                case -325214026:
                                    action = 4;
                                    continue step;
                                case -36422712:
                                    action = 2;
                                    continue step;
                                case 33032791:
                                    action = 3;
                                    continue step;
                                case 42986283:
                                    action = 5;
                                    continue step;
                                case 126964853:
                                    action = 1;
                                    continue step;
                                case 174999560:
                                    action = 2;
                                    continue step;
                                case 291083996:
                                    action = 5;
                                    continue step;
                                case 321302719:
                                    action = 2;
                                    continue step;
                                case 332837654:
                                case 797947753:
                                    // Leaving the step loop here reaches the break after it, and
                                    // from there the startTime assignment and return.
                                    break step;
                                case 493042355:
                                    action = 1;
                                    continue step;
                                case 937193866:
                                    action = 3;
                                    continue step;
                                case 2020838008:
                                    action = 0;
                                    continue step;
                                default:
                                    continue;
                            }
                        }
                    }
                    // Same lookup, reached when actions 0 or 1 leave through afterAction.
                    while (true) {
                        switch (calcState) {
                            case -2136148384:
                                action = 2;
                                continue step;
                            case -2087054092:
                                action = 5;
                                continue step;
                            case -1613479520:
                                action = 0;
                                continue step;
                            case -1452706457:
                                action = 0;
                                continue step;
                            case -1406918699:
                                action = 0;
                                continue step;
                            case -1206150450:
                                action = 2;
                                continue step;
                            case -325214026:
                                action = 4;
                                continue step;
                            case -36422712:
                                action = 2;
                                continue step;
                            case 33032791:
                                action = 3;
                                continue step;
                            case 42986283:
                                action = 5;
                                continue step;
                            case 126964853:
                                action = 1;
                                continue step;
                            case 174999560:
                                action = 2;
                                continue step;
                            case 291083996:
                                action = 5;
                                continue step;
                            case 321302719:
                                action = 2;
                                continue step;
                            case 332837654:
                            case 797947753:
                                break step;
                            case 493042355:
                                action = 1;
                                continue step;
                            case 937193866:
                                action = 3;
                                continue step;
                            case 2020838008:
                                action = 0;
                                continue step;
                            default:
                                continue;
                        }
                    }
                }
                // Ends the dispatch loop once a terminal state has been seen, so control falls to
                // the final startTime assignment.
                break;
            }
            // Second exit of the constructor; like the first, it records the current time before
            // returning.
            startTime = System.currentTimeMillis();
            return;
        }
    }


    /**
     * Returns true if at least `duration' ms have elapsed since the timer was last restarted
     */
    public boolean hasElapsed(long duration, int mask) {
        // With mask 0, mask | seed is just the seed; every state and value below is derived from
        // this same OR, so a given mask always starts at the same place.
        int seed = -1408911811;
        // calcValue does not decide the returned boolean; it is changed by actions 0 and 1 and
        // examined only by the trailing switch, which returns the same boolean in every case.
        int calcValue = (mask | seed) ^ 0xc976c011;
        int calcState = (mask | seed) ^ 0x660ac38e;
        boolean returned;
        // Runs until a state jumps to one of the two labelled blocks; leaving elapsed sets the
        // result to true, leaving notElapsed sets it to false.
        while (true) {
            notElapsed: {
                elapsed: {
                    int action;
                    // Two states exit as false, three exit as true, and the rest pick one of three
                    // actions; as in the constructor, an unlisted state repeats the lookup without
                    // changing anything.
                    switch (calcState) {
                        case -1485694674:
                        case -490750786:
                            break notElapsed;
                        case -1127165602:
                            action = 0;
                            break;
                        case -623936141:
                            action = 2;
                            break;
                        case -35498780:
                            action = 1;
                            break;
                        case 23605618:
                            action = 1;
                            break;
                        case 104682769:
                            action = 2;
                            break;
                        case 350613292:
                            action = 0;
                            break;
                        case 394595854:
                            action = 2;
                            break;
                        case 663504847:
                        case 1031331095:
                        case 1837959843:
                            break elapsed;
                        case 775705312:
                            action = 1;
                            break;
                        case 819732958:
                            action = 1;
                            break;
                        case 1153247595:
                            action = 1;
                            break;
                        case 1523304349:
                            action = 1;
                            break;
                        case 1816635911:
                            action = 1;
                            break;
                        default:
                            continue;
                    }
                    // Actions 0 and 1 add a derived amount to calcValue and move to a mask-derived
                    // state; the default action is the only place that reads the clock.
                    step: while (true) {
                        switch (action) {
                            case 0:
                                calcValue += calcState ^ 0x86f9939f;
                                calcState = (mask | seed) ^ 0x1bb7a7d3;
                                break;
                            case 1:
                                calcValue += calcState ^ 0xfe5bd6b4;
                                calcState = (mask | seed) ^ 0x81bd63ea;
                                break;
                            default:
                                // Elapsed time is now minus startTime, compared inclusively: with
                                // startTime 1000 and now 1250, a duration of 200 or 250 takes this
                                // branch and 300 takes the other; which of the two result blocks
                                // each branch's state then leads to is fixed by the mask.
                                if (System.currentTimeMillis() - startTime >= duration) {
                                    calcState = (mask | seed) ^ 0xd08214fa;
                                    break;
                                }
                                calcState = (mask | seed) ^ 0xa82051d1;
                                break;
                        }
                        // Looks up the state chosen by the action: it either starts another
                        // action, exits through one of the result labels, or leaves the step loop
                        // to reach the true result.
                        while (true) {
                            switch (calcState) {
                                case -1485694674:
                                case -490750786:
                                    break notElapsed;
                                case -1127165602:
                                    action = 0;
                                    continue step;
                                case -623936141:
                                    action = 2;
                                    continue step;
                                case -35498780:
                                    action = 1;
                                    continue step;
                                case 23605618:
                                    action = 1;
                                    continue step;
                                case 104682769:
                                    action = 2;
                                    continue step;
                                case 350613292:
                                    action = 0;
                                    continue step;
                                case 394595854:
                                    action = 2;
                                    continue step;
                                case 663504847:
                                case 1031331095:
                                case 1837959843:
                                    break step;
                                case 775705312:
                                    action = 1;
                                    continue step;
                                case 819732958:
                                    action = 1;
                                    continue step;
                                case 1153247595:
                                    action = 1;
                                    continue step;
                                case 1523304349:
                                    action = 1;
                                    continue step;
                                case 1816635911:
                                    action = 1;
                                    continue step;
                                default:
                                    continue;
                            }
                        }
                    }
                }
                // The unlabelled break exits the enclosing while loop, so the false assignment
                // below is skipped on this path.
                returned = true;
                break;
            }
            // Reached only by leaving notElapsed, that is, from one of its two listed states.
            returned = false;
            break;
        }
        // Processes calcValue once more before returning; only one listed value is changed (by an
        // XOR) and checked again, and each case that breaks ends at the same return of the stored
        // result.
        while (true) {
            switch (calcValue) {
                case 131070879:
                    {
                        break;
                    }
                case 1611324628:
                    calcValue ^= 0x1a72bff2;
                    continue;
                default:
                    {
                        break;
                    }
            }
            // The result was fixed before this loop, so calcValue's final value does not affect
            // what is returned.
            return returned;
        }
    }



    /**
     * Reset the timer to the current instant
     */
    public void restart(int mask) {
        // Same pattern as hasElapsed, with the seed written inline; a mask of 0 leaves 0x295c8a63
        // as the value being XORed.
        int calcValue = (mask | 0x295c8a63) ^ 0xd3b442c4;
        int calcState = (mask | 0x295c8a63) ^ 0xa3af4128;
        // Each pass either stamps startTime and recomputes the state, or returns; depending on the
        // mask it may return without writing startTime or write it more than once.
        while (true) {
            resetTime: {
                // Six states run the step loop, seven go straight to the startTime write, and two
                // break to the return below without writing; an unlisted state repeats the lookup
                // unchanged.
                switch (calcState) {
                    case -1980128138:
                    case -1705327835:
                    case -1317678340:
                    case -208272811:
                    case 81658953:
                    case 1134141891:
                        // The new state depends only on mask, not on calcValue, so for a fixed
                        // mask every pass through this loop produces the same next state.
                        step: while (true) {
                            calcValue += calcState ^ 0x8cdc0794;
                            calcState = (mask | 0x295c8a63) ^ 0x246f2af7;
                            // Looks up the state set by the step: it may repeat the step, go to
                            // the startTime write, or return at once.
                            while (true) {
                                switch (calcState) {
                                    case -1980128138:
                                    case -1705327835:
                                    case -1317678340:
                                    case -208272811:
                                    case 81658953:
                                    case 1134141891:
                                        continue step;
                                    case -1394449700:
                                    case -1153367597:
                                    case -260349823:
                                    case 532441931:
                                    case 1105394281:
                                    case 1324597079:
                                    case 1905027863:
                                        break resetTime;
                                    // These two states return from restart directly, without
                                    // reaching the startTime write.
                                    case -919350136:
                                    case 2042544701:
                                        return;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case -1394449700:
                    case -1153367597:
                    case -260349823:
                    case 532441931:
                    case 1105394281:
                    case 1324597079:
                    case 1905027863:
                        break resetTime;
                    // The break leaves the switch and reaches the return after it, so startTime
                    // keeps its earlier value on this path too.
                    case -919350136:
                    case 2042544701:
                        break;
                    default:
                        continue;
                }
                return;
            }
            // The only write to startTime in restart; after it, hasElapsed measures from this
            // instant.
            startTime = System.currentTimeMillis();
            // After writing, the state is recomputed from mask alone and the outer loop looks it
            // up again, so the same mask always takes the same path after the write.
            calcState = (mask | 0x295c8a63) ^ 0x1ecafc2a;
        }
    }

}
