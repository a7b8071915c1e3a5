/*
 * A client-side Boolean setting that extends ConditionalBehavior, keeps its latest computed answer
 * in lastResult and owns three Animation nodes. Both constructors pass a remapped key to the
 * superclass, then run an int-driven state machine that can build primaryNode, thenNode and
 * elseNode from decodeTable words and set lastResult to the default. test(), applyValue and the
 * runnable that runWhenSet wraps each recompute or read lastResult through super.evaluate,
 * getCondition and a supplier's get. Every overload takes an int key and passes a value mixed from
 * it to the next call, so the caller's key decides every derived key and state value downstream.
 */
package client;

import java.lang.invoke.MethodHandles;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public class ConditionalAction
extends ConditionalBehavior {
    /**
     * Computed once at class load from KeyProvider.derive, using this class object (the value
     * MethodHandles.lookup().lookupClass() returns here) and a fixed int. It sets the table seed
     * in the static block and the mix value that both test and the runWhenSet runnable start from.
     * Changing either input therefore changes the stored table words and every state those two
     * machines visit.
     */
    public static final int seedKey = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 1887251853);
    /**
     * Written by step 4 of the three-argument constructor and step 8 of the four-argument one, and
     * read nowhere in this class. The field is public and not final, so other code can replace it
     * after construction.
     */
    public Node elseNode;
    /**
     * Written by the assignThen tail of the three-argument constructor and by step 4 of the
     * four-argument one. Nothing in this class reads it afterwards.
     */
    public Node thenNode;
    /**
     * Filled by the static block and read only by decode. Each entry holds one four-byte group of
     * the source bytes XORed with the seed, so the table length is the byte count divided by four,
     * rounded down.
     */
    private static final int[] decodeTable;
    /**
     * Cached answer of the setting. The default step of test checks it for null before loading a
     * value from the superclass. Both constructors, applyValue and the runWhenSet wrapper
     * overwrite it. Step 1 of test unboxes it, so the field must hold a non-null value by the time
     * that step runs.
     */
    private Boolean lastResult;
    /**
     * Written by step 0 of the three-argument constructor and step 1 of the four-argument one.
     * Like the other two Node fields, it is public, mutable and never read here.
     */
    public Node primaryNode;

    // Unpacks the big-endian words of the constant table and masks each one with the class seed.
    static {
        // Every failure is caught here and rethrown unchecked through sneakyThrow, including the
        // checked UnsupportedEncodingException that getBytes declares when given a charset name.
        // An exception that leaves a static initializer reaches the first user of the class
        // wrapped in ExceptionInInitializerError. Later attempts to use the class then fail with
        // NoClassDefFoundError.
        try {
            // Mask applied to every packed word. Because it includes seedKey, the values decode
            // later reads depend on KeyProvider's result as well as on the source bytes.
            int seed =  0x3e44ea2b ^ seedKey;
            // ISO-8859-1 maps each char from U+0000 to U+00FF to exactly one byte. For such text,
            // the byte count therefore equals the string length.
            byte[] rawData = "".getBytes("ISO-8859-1");
            // Integer division drops any one to three trailing bytes that do not fill a whole
            // word. For example, 10 bytes give 2 entries, and bytes 8 and 9 are never read.
            int arraySize = rawData.length / 4;
            decodeTable = new int[arraySize];
            int rawIndex = 0;
            int tableIndex = 0;
            do {
                // Each byte is masked with 0xFF because Java bytes are signed. Without the mask, a
                // byte of 0x9C would widen to 0xFFFFFF9C and its ones would overwrite the higher
                // bytes when ORed together. The first byte of a group fills the top eight bits.
                decodeTable[tableIndex] = (rawData[rawIndex] & 0xFF) << 24 |
                        (rawData[(rawIndex + 1)] & 0xFF) << 16 |
                        (rawData[(rawIndex + 2)] & 0xFF) << 8 |
                        rawData[(rawIndex + 3)] & 0xFF;
                // XOR with the same seed is its own inverse. Masking a table word with seed a
                // second time gives back the packed word.
                decodeTable[tableIndex] ^= seed;
                // After every pass rawIndex equals four times tableIndex. This keeps the reads at
                // rawIndex + 1 to rawIndex + 3 inside the group currently being packed.
                rawIndex += 4;
                tableIndex++;
            } while (tableIndex < arraySize);
        }  catch (Throwable throwable) {
            // sneakyThrow never returns. Writing throw in front of the call ends the catch block
            // abruptly, which satisfies Java's definite-assignment rule for the static final
            // decodeTable on every path that completes normally.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Ignores key and answers with test(). Callers that reach this class through the superclass
     * entry point therefore get the cached-and-refreshed value. test itself must keep its
     * super.evaluate prefix, because calling evaluate on this would come straight back here and
     * recurse.
     */
    @Override
    public Object evaluate(int key) {
        return this.test();
    }

    /**
     * The cast to Boolean throws ClassCastException for a value of any other type before
     * lastResult changes; null passes the cast. The key uses the remap pattern shared by every
     * forwarder here, (key & C) ^ f(key | C), since & binds tighter than ^. Bits of key where C is
     * 1 pass through the left side directly, while the right side sees key only through key | C.
     */
    @Override
    public ConditionalBehavior withCondition(Object value, int key) {
        return this.applyValue((Boolean) value,
                key & 0xa6bf7f49 ^ ((((key | 0xa6bf7f49) ^ 0x67a15e0f) - 471803845 ^ 0x71f56eb8) - 1221608081 ^ 0x719550d4
                ^ 0xe3a403bf ^ 0xa3524493 ^ 0x70f60e03));
    }

    /**
     * Static shortcut for the three-argument constructor. It only remaps key on the way, so
     * create(name, d, k) reaches the same superclass call as new ConditionalAction(name, d, k2)
     * only when k2 equals the remapped value of k.
     */
    public static ConditionalAction create(String name, Boolean defaultValue, int key) {
        return new ConditionalAction(name, defaultValue,
                key & 0x23f2af4a ^ ((((key | 0x23f2af4a) ^ 0x322eb105) - 1248803026 - 2111381910 ^ 0xed32de30 ^ 0xc414a1be
                ^ 0x9e5c7b97) - 446372560 ^ 0x5351f6e5));
    }

    /**
     * Passes name, defaultValue and a remapped key to the superclass first, then runs a state
     * machine. The int state picks every step, and acc is a running value that steers step 1 and
     * feeds every decode and Animation argument. State, acc and every transition come from key |
     * salt, so the same key replays the same sequence of steps.
     */
    public ConditionalAction(String name, Boolean defaultValue, int key) {
        super(name, defaultValue,
                key & -1266818450
                ^ ((((key | -1266818450) ^ 0xa714ef9b) - -1251695781 - -1559857180 ^ 0x8544a10d) - -503277139 - -1508333363 - 252462211 ^ 0x26890080));
        // salt equals the mask used in the superclass key just above. ORing it into key fixes its
        // set bits to 1, so only the key bits where salt is 0 can change which case runs.
        int salt = -1266818450;
        // acc starts as the same (key | salt) ^ 0xa714ef9b term that opens the superclass key
        // expression. Every later step adds to it or XORs into it.
        int acc = (key | salt) ^ 0xa714ef9b;
        // Every later state is (key | salt) XOR a different constant. Transitions are therefore
        // fixed for a given key, except the three-way choice step 1 makes on acc.
        int state = (key | salt) ^ 0x89d86f2e;
        // Each labelled block is a jump target: breaking out of a label runs the code placed after
        // that block's closing brace. break xorAcc XORs acc and then reaches the final state
        // assignment, and break nextState goes straight to that assignment. break addAcc, break
        // assignValue and break assignThen lead to the acc addition, the lastResult assignment and
        // the thenNode construction.
        dispatch: while (true) {
            nextState: {
                xorAcc: {
                    addAcc: {
                        assignValue: {
                            assignThen: {
                                int branch;
                                // Maps state to a step number for the inner switch, to a labelled
                                // block, or to a return that ends the constructor. The two return
                                // cases are the only normal exit. The default arm re-reads an
                                // unchanged state, so the machine moves forward only while state
                                // matches a listed value.
                                switch (state) {
                                    case -2059958165:
                                        branch = 0;
                                        break;
                                    case -1729748685:
                                    case -846718033:
                                    case 224733534:
                                        break xorAcc;
                                    case -1580510674:
                                    case 2143030451:
                                        break addAcc;
                                    case -1454816182:
                                        branch = 0;
                                        break;
                                    case -1421021565:
                                        branch = 3;
                                        break;
                                    case -1281267882:
                                        break assignValue;
                                    case -1253888906:
                                        branch = 2;
                                        break;
                                    case -1064418479:
                                        branch = 5;
                                        break;
                                    case -868465012:
                                        branch = 0;
                                        break;
                                    case -687360208:
                                        branch = 1;
                                        break;
                                    case -665800191:
                                    case 2047638895:
                                        break assignThen;
                                    case -610104210:
                                    case -575314388:
                                        return;
                                    case -455260376:
                                        branch = 4;
                                        break;
                                    case -189670806:
                                        branch = 4;
                                        break;
                                    case 354669144:
                                        branch = 4;
                                        break;
                                    case 721804197:
                                        break nextState;
                                    case 933598416:
                                        branch = 7;
                                        break;
                                    case 1244558775:
                                        branch = 6;
                                        break;
                                    case 1462451849:
                                        branch = 5;
                                        break;
                                    case 1729194910:
                                        branch = 8;
                                        break;
                                    case 1748863969:
                                        branch = 1;
                                        break;
                                    case 1970614421:
                                        branch = 1;
                                        break;
                                    default:
                                        continue;
                                }
                                // Runs the numbered steps. After each step, a copy of the state
                                // table resolves the new state to the next step or block, so steps
                                // can chain into each other without going back through dispatch.
                                steps: while (true) {
                                    stepDone: {
                                        switch (branch) {
                                            // Builds primaryNode. decode's first argument picks
                                            // the table slot and its second argument unmasks the
                                            // entry, and both are derived from acc and the current
                                            // state. The second and last Animation arguments share
                                            // key & (state ^ 0x314a6a05) but XOR different acc
                                            // expressions onto it.
                                            case 0:
                                                primaryNode = new Animation(decode(((acc ^ (state ^ 0x6b7105cc)) + (state ^ 0x6511dd6b)
                                                        ^ (state ^ 0x17a15f6d)) - (state ^ 0xff0ff430) ^ (state ^ 0x408cb1ca)
                                                        ^ (state ^ 0x4fbaa032) ^ (state ^ 0x84f34137),
                                                        key & (state ^ 0x314a6a05) ^ ((acc ^ (state ^ 0xc3464210)
                                                        ^ (state ^ 0x661592f8)) + (state ^ 0x59eb9c89) - (state ^ 0xed212785)
                                                        - (state ^ 0x4babb01b) - (state ^ 0x68284091) ^ (state ^ 0xb460768a))),
                                                        1.0,
                                                        key & (state ^ 0x314a6a05) ^ (((acc ^ (state ^ 0x559d96a8))
                                                        + (state ^ 0x39f26d73) ^ (state ^ 0x1bdb28df) ^ (state ^ 0x21722dac))
                                                        + (state ^ 0xf3909847) ^ (state ^ 0xd11a9ff2) ^ (state ^ 0xdb769bd4)));
                                                // Every step picks its next state from key | salt
                                                // alone, never from what decode returned. The order
                                                // of the node assignments is therefore fixed by key.
                                                state = (key | salt) ^ 0x9578205b;
                                                break stepDone;
                                            case 1:
                                                // Three-way branch on acc: the two listed values and
                                                // everything else each lead to a different next
                                                // state. This is the only point in this constructor
                                                // where acc rather than key steers the path. The
                                                // outer arms re-enter dispatch and the middle arm
                                                // uses the table after stepDone. Both tables map the
                                                // same values, so either route ends in the same
                                                // place.
                                                switch (acc) {
                                                    case -15063595:
                                                        state = (key | salt) ^ 0xb318d2a0;
                                                        continue dispatch;
                                                    case 1292092834:
                                                        state = (key | salt) ^ 0xf4538e49;
                                                        break stepDone;
                                                    default:
                                                        state = (key | salt) ^ 0x1531157d;
                                                        continue dispatch;
                                                }
                                            // Moves the machine on without touching acc or any
                                            // field.
                                            case 2:
                                                state = (key | salt) ^ 0xddc9ca8;
                                                break;
                                            // XOR cannot lose bits of acc. Together with the
                                            // additions in steps 5 to 8 and the tails, it
                                            // determines the decode arguments of any node built
                                            // after this step.
                                            case 3:
                                                acc ^= state ^ 0x216d2e98;
                                                state = (key | salt) ^ 0xb3ed788;
                                                break;
                                            case 4:
                                                // Builds elseNode with its own set of state masks.
                                                // The second and last Animation arguments share key
                                                // & (state ^ 0xa15e3036).
                                                elseNode = new Animation(decode(((acc ^ (state ^ 0xfb8d82ac)) - (state ^ 0x4edc3d7c)
                                                        ^ (state ^ 0xf76ff8d3)) - (state ^ 0xabd4ddf6) + (state ^ 0x5ba8151d)
                                                        + (state ^ 0x5c5f29ee) ^ (state ^ 0x6bc51644),
                                                        key & (state ^ 0xa15e3036) ^ ((acc - (state ^ 0x322c4388)
                                                        ^ (state ^ 0xe6cb471f)) - (state ^ 0x3acaf0db) - (state ^ 0xa53796f0)
                                                        - (state ^ 0xfdec3b80) ^ (state ^ 0x80a4a6ed) ^ (state ^ 0xa49f4723))),
                                                        1.0,
                                                        key & (state ^ 0xa15e3036) ^ ((acc ^ (state ^ 0x49fe3b06))
                                                        - (state ^ 0xbe62e7cd) + (state ^ 0x4eb3ad4) + (state ^ 0xd935bac9)
                                                        + (state ^ 0x17951440) + (state ^ 0x718ab169) ^ (state ^ 0x5c5ce7e1)));
                                                state = (key | salt) ^ 0x1fb6a9d0;
                                                break stepDone;
                                            // Steps 5, 6 and 7 and the default arm each add a
                                            // state-derived value to acc. state is fixed for the
                                            // case that matched, so each addition is a constant
                                            // for a given key. Overflow wraps silently in 32-bit
                                            // int arithmetic.
                                            case 5:
                                                acc += state ^ 0x85e611;
                                                state = (key | salt) ^ 0x3b4a7395;
                                                break;
                                            case 6:
                                                acc += state ^ 0xd9a167f8;
                                                state = (key | salt) ^ 0xb3ed788;
                                                break;
                                            case 7:
                                                acc += state ^ 0xbb51f6f1;
                                                state = (key | salt) ^ 0xab5e29a6;
                                                break stepDone;
                                            // Only branch 8 lands here, because the dispatch
                                            // tables assign branch values 0 to 8 and 0 to 7 all
                                            // have their own cases.
                                            default:
                                                acc += state ^ 0x828d9c76;
                                                state = (key | salt) ^ 0x65df7790;
                                                break;
                                        }
                                        // Reached by the plain break in steps 2, 3, 5 and 6 and in
                                        // the default arm. It holds the same mapping as the
                                        // dispatch switch, with break steps in place of break
                                        // assignThen, since leaving steps also lands on the
                                        // thenNode construction.
                                        while (true) {
                                            switch (state) {
                                                case -2059958165:
                                                    branch = 0;
                                                    continue steps;
                                                case -1729748685:
                                                case -846718033:
                                                case 224733534:
                                                    break xorAcc;
                                                case -1580510674:
                                                case 2143030451:
                                                    break addAcc;
                                                case -1454816182:
                                                    branch = 0;
                                                    continue steps;
                                                case -1421021565:
                                                    branch = 3;
                                                    continue steps;
                                                case -1281267882:
                                                    break assignValue;
                                                case -1253888906:
                                                    branch = 2;
                                                    continue steps;
                                                case -1064418479:
                                                    branch = 5;
                                                    continue steps;
                                                case -868465012:
                                                    branch = 0;
                                                    continue steps;
                                                case -687360208:
                                                    branch = 1;
                                                    continue steps;
                                                case -665800191:
                                                case 2047638895:
                                                    break steps;
                                                case -610104210:
                                                case -575314388:
                                                    return;
                                                case -455260376:
                                                    branch = 4;
                                                    continue steps;
                                                case -189670806:
                                                    branch = 4;
                                                    continue steps;
                                                case 354669144:
                                                    branch = 4;
                                                    continue steps;
                                                case 721804197:
                                                    break nextState;
                                                case 933598416:
                                                    branch = 7;
                                                    continue steps;
                                                case 1244558775:
                                                    branch = 6;
                                                    continue steps;
                                                case 1462451849:
                                                    branch = 5;
                                                    continue steps;
                                                case 1729194910:
                                                    branch = 8;
                                                    continue steps;
                                                case 1748863969:
                                                    branch = 1;
                                                    continue steps;
                                                case 1970614421:
                                                    branch = 1;
                                                    continue steps;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                    // Reached by break stepDone from steps 0, 4 and 7 and from the
                                    // middle arm of step 1. The mapping is identical again, so any
                                    // edit to one state table has to be repeated in all three
                                    // copies, or different routes will disagree about the next
                                    // step.
                                    while (true) {
                                        switch (state) {
                                            case -2059958165:
                                                branch = 0;
                                                continue steps;
                                            case -1729748685:
                                            case -846718033:
                                            case 224733534:
                                                break xorAcc;
                                            case -1580510674:
                                            case 2143030451:
                                                break addAcc;
                                            case -1454816182:
                                                branch = 0;
                                                continue steps;
                                            case -1421021565:
                                                branch = 3;
                                                continue steps;
                                            case -1281267882:
                                                break assignValue;
                                            case -1253888906:
                                                branch = 2;
                                                continue steps;
                                            case -1064418479:
                                                branch = 5;
                                                continue steps;
                                            case -868465012:
                                                branch = 0;
                                                continue steps;
                                            case -687360208:
                                                branch = 1;
                                                continue steps;
                                            case -665800191:
                                            case 2047638895:
                                                break steps;
                                            case -610104210:
                                            case -575314388:
                                                return;
                                            case -455260376:
                                                branch = 4;
                                                continue steps;
                                            case -189670806:
                                                branch = 4;
                                                continue steps;
                                            case 354669144:
                                                branch = 4;
                                                continue steps;
                                            case 721804197:
                                                break nextState;
                                            case 933598416:
                                                branch = 7;
                                                continue steps;
                                            case 1244558775:
                                                branch = 6;
                                                continue steps;
                                            case 1462451849:
                                                branch = 5;
                                                continue steps;
                                            case 1729194910:
                                                branch = 8;
                                                continue steps;
                                            case 1748863969:
                                                branch = 1;
                                                continue steps;
                                            case 1970614421:
                                                branch = 1;
                                                continue steps;
                                            default:
                                                continue;
                                        }
                                    }
                                }
                            }
                            // Runs after break assignThen or break steps. It builds thenNode from
                            // decode the same way the two step-based node builds do, sharing key &
                            // (state ^ 0x6c2d506f) between the two int arguments, then sets the
                            // next state.
                            this.thenNode = new Animation(decode((acc ^ (state ^ 0x9d7f2db5)) - (state ^ 0xd85dcf32) - (state ^ 0xa19af264)
                                    + (state ^ 0x6283cd48) + (state ^ 0x8dafc6a0) - (state ^ 0x4ad12bd4) ^ (state ^ 0xf593a835),
                                    key & (state ^ 0x6c2d506f) ^ (acc - (state ^ 0x9deea2af) + (state ^ 0xb350cf16)
                                    - (state ^ 0xb65982a3) - (state ^ 0x6e75abe0) + (state ^ 0x1a2708fb) - (state ^ 0x75f1003b)
                                    ^ (state ^ 0x6ebe92a4))), 1.0,
                                    key & (state ^ 0x6c2d506f) ^ (acc + (state ^ 0x82116148) - (state ^ 0xb36f86e8)
                                    + (state ^ 0xd9798107) + (state ^ 0x6a027ead) - (state ^ 0xd611ff4) + (state ^ 0x118a49a8)
                                    ^ (state ^ 0x892dbbc1)));
                            state = (key | salt) ^ 0xe956c577;
                            continue;
                        }
                        // Stores defaultValue as given. A null default leaves lastResult null, and
                        // the null check in the default step of test will see that null.
                        this.lastResult = defaultValue;
                        state = (key | salt) ^ 0xd96c9060;
                        continue;
                    }
                    // Tail for the two addAcc states. The addition changes acc for any decode call
                    // that runs later.
                    acc += state ^ 0xef3c24aa;
                    state = (key | salt) ^ 0x662d49ff;
                    continue;
                }
                // Tail for the three xorAcc states. After it, control leaves nextState and falls
                // to the shared state assignment below.
                acc ^= state ^ 0xfe67858b;
            }
            // Shared tail for xorAcc and nextState: sets the next state and loops back to
            // dispatch.
            state = (key | salt) ^ 0xd640701f;
        }
    }

    /**
     * Returns the setting's current answer. The machine's blocks do four jobs: load lastResult
     * from super.evaluate, check lastResult for null or true, fetch a Supplier from getCondition
     * and call get on it, and set result to true or false. The state sequence decides which of
     * these run and in what order. The start values come from seedKey, not from a key argument, so
     * calls differ only when lastResult, the superclass value or the supplier's answer differ.
     */
    public Boolean test() {
        int salt = 462836636;
        // 0xf6c3b90a ^ 0x1b96539c is 0xed55ea96. The rotation distance is (0x1b96539c & 0xf) + 5 =
        // 12 + 5 = 17, which gives 0xf54b76aa. mix is therefore seedKey + 0xf54b76aa with
        // wraparound and stays fixed while the class is loaded.
        int mix = seedKey + Integer.rotateRight(0xf6c3b90a ^ 0x1b96539c, (0x1b96539c & 0xf) + 5);
        // Seeded the same way as the constructors, with mix taking the place of a caller's key.
        int acc = (mix | salt) ^ 0xe569b888;
        int state = (mix | salt) ^ 0xe8de076f;
        // Leaving a block runs the code after its closing brace. setup leads to a state assignment
        // and addAccAlt to an acc addition. checkCondition leads to the getCondition test, and
        // notSet to the state set when lastResult or the condition is false. load leads to the
        // super.evaluate read and afterLoad to the state that follows loading. addAcc leads to
        // another addition, setFalse sets result to false, and finish runs the acc loop and
        // returns.
        while (true) {
            advance: {
                boolean result;
                finish: {
                    setFalse: {
                        addAcc: {
                            afterLoad: {
                                load: {
                                    notSet: {
                                        checkCondition: {
                                            addAccAlt: {
                                                setup: {
                                                    int branch;
                                                    // Terminal outcomes are in this table as well. The
                                                    // two finish states set result to true directly, the
                                                    // two setFalse states lead to false, and the three
                                                    // advance states skip to the state assignment at the
                                                    // bottom of the loop.
                                                    switch (state) {
                                                        case -1839513851:
                                                        case -1796544723:
                                                        case 202662109:
                                                            break advance;
                                                        case -1773562333:
                                                            branch = 4;
                                                            break;
                                                        case -1529144174:
                                                            branch = 1;
                                                            break;
                                                        case -1516546019:
                                                            branch = 1;
                                                            break;
                                                        case -1223138824:
                                                        case -315398698:
                                                            break setFalse;
                                                        case -1222617901:
                                                            branch = 3;
                                                            break;
                                                        case -1004408191:
                                                            branch = 0;
                                                            break;
                                                        case -966307463:
                                                        case -480848362:
                                                            break addAcc;
                                                        case -901697557:
                                                            branch = 1;
                                                            break;
                                                        case -887295702:
                                                            branch = 2;
                                                            break;
                                                        case -493633324:
                                                            branch = 0;
                                                            break;
                                                        case -196658096:
                                                            branch = 4;
                                                            break;
                                                        case 15354511:
                                                        case 893281731:
                                                            result = true;
                                                            break finish;
                                                        case 180307320:
                                                            break load;
                                                        case 614646355:
                                                        case 1909747282:
                                                            break checkCondition;
                                                        case 977132685:
                                                            branch = 1;
                                                            break;
                                                        case 1039975656:
                                                        case 1876635070:
                                                            break addAccAlt;
                                                        case 1164148828:
                                                            break setup;
                                                        default:
                                                            continue;
                                                    }
                                                    // Same inner-step scheme as the constructors. A step
                                                    // either sets state and looks it up in one of the
                                                    // two tables below, or breaks straight out to a
                                                    // labelled tail.
                                                    steps: while (true) {
                                                        stepDone: {
                                                            switch (branch) {
                                                                case 0:
                                                                    // Adds a state-derived constant to acc; it does not
                                                                    // affect result.
                                                                    acc += state ^ 0xa6db3956;
                                                                    state = (mix | salt) ^ 0xabb96fec;
                                                                    break stepDone;
                                                                case 1:
                                                                    // Unboxes lastResult. true moves on to a new state,
                                                                    // and false exits through the notSet tail. A null
                                                                    // value would throw NullPointerException here, so
                                                                    // the field must already be filled when this step
                                                                    // runs.
                                                                    if (lastResult) {
                                                                        state = (mix | salt) ^ 0x1a9dd3e0;
                                                                        break;
                                                                    }
                                                                    break notSet;
                                                                case 2:
                                                                    // Another fixed-per-state addition to acc before
                                                                    // moving on.
                                                                    acc += state ^ 0x2c14e7c5;
                                                                    state = (mix | salt) ^ 0xfa650ba1;
                                                                    break;
                                                                case 3:
                                                                    // Only moves state; acc and the fields are
                                                                    // untouched.
                                                                    state = (mix | salt) ^ 0x9bdfa13d;
                                                                    break stepDone;
                                                                default:
                                                                    // Reached for branch 4. A null lastResult moves on
                                                                    // to a new state, while a filled one jumps past the
                                                                    // load block to afterLoad, so a cached value is not
                                                                    // read again from the superclass.
                                                                    if (lastResult == null) {
                                                                        state = (mix | salt) ^ 0x53ea3361;
                                                                        break stepDone;
                                                                    }
                                                                    break afterLoad;
                                                            }
                                                            // Reached by the plain break in steps 1 and 2. State
                                                            // 1164148828 breaks steps here, which lands on the
                                                            // setup tail exactly as break setup does in the
                                                            // first table.
                                                            while (true) {
                                                                switch (state) {
                                                                    case -1839513851:
                                                                    case -1796544723:
                                                                    case 202662109:
                                                                        break advance;
                                                                    case -1773562333:
                                                                        branch = 4;
                                                                        continue steps;
                                                                    case -1529144174:
                                                                        branch = 1;
                                                                        continue steps;
                                                                    case -1516546019:
                                                                        branch = 1;
                                                                        continue steps;
                                                                    case -1223138824:
                                                                    case -315398698:
                                                                        break setFalse;
                                                                    case -1222617901:
                                                                        branch = 3;
                                                                        continue steps;
                                                                    case -1004408191:
                                                                        branch = 0;
                                                                        continue steps;
                                                                    case -966307463:
                                                                    case -480848362:
                                                                        break addAcc;
                                                                    case -901697557:
                                                                        branch = 1;
                                                                        continue steps;
                                                                    case -887295702:
                                                                        branch = 2;
                                                                        continue steps;
                                                                    case -493633324:
                                                                        branch = 0;
                                                                        continue steps;
                                                                    case -196658096:
                                                                        branch = 4;
                                                                        continue steps;
                                                                    case 15354511:
                                                                    case 893281731:
                                                                        result = true;
                                                                        break finish;
                                                                    case 180307320:
                                                                        break load;
                                                                    case 614646355:
                                                                    case 1909747282:
                                                                        break checkCondition;
                                                                    case 977132685:
                                                                        branch = 1;
                                                                        continue steps;
                                                                    case 1039975656:
                                                                    case 1876635070:
                                                                        break addAccAlt;
                                                                    case 1164148828:
                                                                        break steps;
                                                                    default:
                                                                        continue;
                                                                }
                                                            }
                                                        }
                                                        // Reached through break stepDone from steps 0, 3 and
                                                        // the default. It has the same mapping as the other
                                                        // two tables.
                                                        while (true) {
                                                            switch (state) {
                                                                case -1839513851:
                                                                case -1796544723:
                                                                case 202662109:
                                                                    break advance;
                                                                case -1773562333:
                                                                    branch = 4;
                                                                    continue steps;
                                                                case -1529144174:
                                                                    branch = 1;
                                                                    continue steps;
                                                                case -1516546019:
                                                                    branch = 1;
                                                                    continue steps;
                                                                case -1223138824:
                                                                case -315398698:
                                                                    break setFalse;
                                                                case -1222617901:
                                                                    branch = 3;
                                                                    continue steps;
                                                                case -1004408191:
                                                                    branch = 0;
                                                                    continue steps;
                                                                case -966307463:
                                                                case -480848362:
                                                                    break addAcc;
                                                                case -901697557:
                                                                    branch = 1;
                                                                    continue steps;
                                                                case -887295702:
                                                                    branch = 2;
                                                                    continue steps;
                                                                case -493633324:
                                                                    branch = 0;
                                                                    continue steps;
                                                                case -196658096:
                                                                    branch = 4;
                                                                    continue steps;
                                                                case 15354511:
                                                                case 893281731:
                                                                    result = true;
                                                                    break finish;
                                                                case 180307320:
                                                                    break load;
                                                                case 614646355:
                                                                case 1909747282:
                                                                    break checkCondition;
                                                                case 977132685:
                                                                    branch = 1;
                                                                    continue steps;
                                                                case 1039975656:
                                                                case 1876635070:
                                                                    break addAccAlt;
                                                                case 1164148828:
                                                                    break steps;
                                                                default:
                                                                    continue;
                                                            }
                                                        }
                                                    }
                                                }
                                                // Tail of setup, reached by state 1164148828 from
                                                // any of the three tables.
                                                state = (mix | salt) ^ 0x2e2a3dee;
                                                continue;
                                            }
                                            // Tail for the two addAccAlt states: adjusts acc and
                                            // moves on.
                                            acc += state ^ 0x698fd072;
                                            state = (mix | salt) ^ 0xb2cd366a;
                                            continue;
                                        }
                                        // Fetches a Supplier from getCondition, keyed by a mix of
                                        // mix, state and acc, and calls get on it; true sets a new
                                        // state, and false falls through to the notSet tail.
                                        // Integer.rotateLeft uses only the low five bits of its
                                        // distance, so the state-derived distance acts modulo 32.
                                        // A null from get would throw on unboxing.
                                        if (this.getCondition(Integer.rotateLeft(mix + (state ^ 0x7589f169),
                                                ((state ^ 0x6a423dce) & (state ^ 0x71d46e55)) + (state ^ 0x71d46e5b)) ^ ((acc
                                                - (state ^ 0xc1c363f4) + (state ^ 0x5e46bccc) ^ (state ^ 0x66481e66))
                                                - (state ^ 0xb07efe15) ^ (state ^ 0x270bfd66) ^ (state ^ 0x414a76a0)
                                                ^ (state ^ 0xa9e4546c))).get()) {
                                            state = (mix | salt) ^ 0xbca885aa;
                                            continue;
                                        }
                                    }
                                    // Shared by break notSet and by a false condition.
                                    state = (mix | salt) ^ 0x30257e02;
                                    continue;
                                }
                                // Uses super.evaluate so the call reaches ConditionalBehavior's
                                // implementation rather than this class's override, which would
                                // call test again. The cast throws ClassCastException if the
                                // superclass returns a non-Boolean. A null result is stored as
                                // null.
                                this.lastResult = (Boolean) super.evaluate(Integer.rotateLeft(mix + (state ^ 0xee2da43),
                                        ((state ^ 0x112916e4) & (state ^ 0xabf457f)) + (state ^ 0xabf4571)) ^ ((acc
                                        - (state ^ 0x8563576d) ^ (state ^ 0x4449814) ^ (state ^ 0x39b95814)) + (state ^ 0x5f012094)
                                        ^ (state ^ 0xd5c22b77) ^ (state ^ 0x54fc759) ^ (state ^ 0x42ca58d0)));
                            }
                            // Tail of afterLoad. It is reached after a load, or directly from the
                            // default step when lastResult was already filled.
                            state = (mix | salt) ^ 0x94e2a296;
                            continue;
                        }
                        // Tail for the two addAcc states.
                        acc += state ^ 0xe5022bda;
                        state = (mix | salt) ^ 0x6ac0367f;
                        continue;
                    }
                    // Reached by the two setFalse states; finish is left by falling off its end.
                    result = false;
                }
                // Common tail for both outcomes. The switch only adjusts acc and never touches
                // result: an unlisted acc is XORed with 0x1e9ef5ff and re-tested, which alternates
                // it between two values. The method returns as soon as acc matches one of the two
                // listed values.
                while (true) {
                    switch (acc) {
                        case -145458539:
                            {
                                break;
                            }
                        case 183487430:
                            {
                                break;
                            }
                        default:
                            acc ^= 0x1e9ef5ff;
                            continue;
                    }
                    return result;
                }
            }
            // Tail of the three advance states.
            state = (mix | salt) ^ 0x554116c4;
        }
    }

    // Reads the constant-table entry picked by index and unmasks it with mask, index and fixed offsets.
    private static int decode(int index, int mask) {
        // Every parenthesised term below uses only base and literals, so each one evaluates to the
        // same number on every call; only the table entry, mask and index vary. The slot read is
        // index XOR a fixed value, so a caller must pass an index whose XOR lands inside
        // decodeTable, or the read throws ArrayIndexOutOfBoundsException.
        int base = 731594074;
        // The looked-up word is XORed with mask, index and a constant. The remaining terms then
        // add, subtract and XOR further constants in the written order. Addition and XOR do not
        // distribute over each other, so regrouping or reordering these operators would change the
        // result.
        return (((decodeTable[index
                ^ (((base - -127456020 - 1969422956 ^ 0x85899fe2) - -2117059088 ^ 0x55e8035a) - -516634833 ^ 0x9b1d9c75)]
                ^ mask ^ index ^ (base - 49794732 - 1853801570 + 1399231334 - 566180512 + 1802099555 ^ 0xdd500696 ^ 0x8c13e097))
                + (base + 1850049265 - 1911518477 ^ 0x14dce6fc ^ 0x3163bc40 ^ 0xdd000de7 ^ 0x4148b2d8 ^ 0xc92cdfed)
                - ((base ^ 0x4739f06d) + 1448123111 - 868792658 - 1872867138 + 849677426 - 1814788326 ^ 0xe333e3ea)
                ^ ((base + 451459221 - 344354530 ^ 0xae386c81 ^ 0xacc2e26a ^ 0x35bc33eb) - -353093520 ^ 0x43d4b9f0)
                ^ ((base - 1768645314 - -376321080 - -1069447093 ^ 0xe4bde1b ^ 0xff5c3ceb) - 1611381516 ^ 0x4af71bbe))
                - ((base - 1944792771 - 311919501 - -937646730 + 157500897 ^ 0x9a8b5b18) - 1125476122 ^ 0x188fe3b0)
                + (base + 651001248 - -686664121 + 1013169049 ^ 0xb1e3d43e ^ 0x86a5cd54 ^ 0x7f9ac61d ^ 0xfd5e0175)
                ^ ((base ^ 0x622e906f) + 1593026985 - -832858389 - 792929991 ^ 0xac0c36c3 ^ 0x126e0509 ^ 0x1e10b891)
                ^ (base - -600470164 - 1291883549 - 1752645128 - 1883202283 - 1803371089 - -668155462 ^ 0xd70d4dd7))
                - ((base - 1952525864 ^ 0x3b5f7118 ^ 0xa2c1118) + 1066449980 - -598753201 ^ 0x2c5777ec ^ 0xc692d36d)
                - (((base - 798664193 ^ 0x1f1a4128) - 1215057453 ^ 0x31c5419e ^ 0x6d6518c4) + 149201100 ^ 0x3aeabee8)
                - ((base + 1948529345 ^ 0xc13bd152 ^ 0x915b306a ^ 0xd689f1a7 ^ 0xaeef278e) - -1089679128 ^ 0xe6c4b8f2)
                - ((base - -1792265383 ^ 0xaa618edf ^ 0xb025075d) - 642781875 + 1226037247 - 1637809583 ^ 0x8d89be20);
    }

    /**
     * Wraps action in a new Runnable and registers the wrapper with super.runWhen using a remapped
     * key, so the superclass decides when the wrapper runs. Each run of the wrapper can recompute
     * lastResult as super.evaluate(...) && getCondition(...).get() and can call action.run(). Its
     * state sequence decides the order and when to return. The cast of the returned value throws
     * ClassCastException if the superclass hands back a different type.
     */
    public ConditionalAction runWhenSet(Runnable action, int key) {
        return (ConditionalAction) super.runWhen(() -> {
            // These are locals of the lambda and are rebuilt on every run. One run never sees
            // another run's acc or state; only lastResult and the captured action carry over
            // between runs.
            int salt = -1180602413;
            // 0x6e51016b ^ 0xb9a16fd3 is 0xd7f06eb8. The distance is (0xb9a16fd3 & 0xf) + 5 = 3 +
            // 5 = 8, so the rotation gives 0xb8d7f06e and mix is seedKey + 0xb8d7f06e.
            int mix = seedKey + Integer.rotateRight(0x6e51016b ^ 0xb9a16fd3, (0xb9a16fd3 & 0xf) + 5);
            int acc = (mix | salt) ^ 0xcdb13930;
            int state = (mix | salt) ^ 0xd6a0c9ed;
            // break runAction runs action.run() and sets the next state. break updateValue, or
            // break steps on the same state, reaches the lastResult recomputation. The four return
            // states end the current run of the wrapper.
            dispatch: while (true) {
                runAction: {
                    updateValue: {
                        int branch;
                        // Maps state to a step from 0 to 3, to one of the two labelled tails, or
                        // to a return. As elsewhere, an unlisted state re-reads the same value.
                        switch (state) {
                            case -2085825597:
                                branch = 3;
                                break;
                            case -1680842210:
                                branch = 1;
                                break;
                            case -1043746185:
                            case -536945329:
                            case -486721182:
                            case 9586423:
                                break runAction;
                            case -977524249:
                                branch = 0;
                                break;
                            case -451021065:
                                branch = 2;
                                break;
                            case -346520469:
                                branch = 0;
                                break;
                            case 53717000:
                            case 1112358663:
                            case 1860357672:
                            case 1889475336:
                                return;
                            case 99822424:
                                branch = 1;
                                break;
                            case 1323273065:
                                branch = 3;
                                break;
                            case 1377345326:
                                break updateValue;
                            case 1767450130:
                                branch = 2;
                                break;
                            case 1924113567:
                                branch = 0;
                                break;
                            case 1969786970:
                                branch = 2;
                                break;
                            default:
                                continue;
                        }
                        // Steps 1, 2 and 3 fall to the shared table after the switch.
                        steps: while (true) {
                            switch (branch) {
                                // Step 0 resolves its new state inline with its own copy of the
                                // table, so it never reaches the shared copy after the switch.
                                case 0:
                                    acc += state ^ 0xdf52859a;
                                    state = (mix | salt) ^ 0xcf66f4f7;
                                    while (true) {
                                        switch (state) {
                                            case -2085825597:
                                                branch = 3;
                                                continue steps;
                                            case -1680842210:
                                                branch = 1;
                                                continue steps;
                                            case -1043746185:
                                            case -536945329:
                                            case -486721182:
                                            case 9586423:
                                                break runAction;
                                            case -977524249:
                                                branch = 0;
                                                continue steps;
                                            case -451021065:
                                                branch = 2;
                                                continue steps;
                                            case -346520469:
                                                branch = 0;
                                                continue steps;
                                            case 53717000:
                                            case 1112358663:
                                            case 1860357672:
                                            case 1889475336:
                                                return;
                                            case 99822424:
                                                branch = 1;
                                                continue steps;
                                            case 1323273065:
                                                branch = 3;
                                                continue steps;
                                            case 1377345326:
                                                break steps;
                                            case 1767450130:
                                                branch = 2;
                                                continue steps;
                                            case 1924113567:
                                                branch = 0;
                                                continue steps;
                                            case 1969786970:
                                                branch = 2;
                                                continue steps;
                                            default:
                                                continue;
                                        }
                                    }
                                // Adds a fixed-per-state value to acc before resolving the next
                                // state.
                                case 1:
                                    acc += state ^ 0x28acc2dc;
                                    state = (mix | salt) ^ 0xede170d1;
                                    break;
                                // Only moves state on.
                                case 2:
                                    state = (mix | salt) ^ 0x3c553c3c;
                                    break;
                                // Only branch 3 reaches this arm, since the tables assign branch
                                // values 0 to 3.
                                default:
                                    acc += state ^ 0x8b9cfdb7;
                                    state = (mix | salt) ^ 0x7e305d88;
                                    break;
                            }
                            // Shared table for steps 1 to 3. It matches the inline copy in step 0
                            // and the dispatch switch, so all three must change together.
                            while (true) {
                                switch (state) {
                                    case -2085825597:
                                        branch = 3;
                                        continue steps;
                                    case -1680842210:
                                        branch = 1;
                                        continue steps;
                                    case -1043746185:
                                    case -536945329:
                                    case -486721182:
                                    case 9586423:
                                        break runAction;
                                    case -977524249:
                                        branch = 0;
                                        continue steps;
                                    case -451021065:
                                        branch = 2;
                                        continue steps;
                                    case -346520469:
                                        branch = 0;
                                        continue steps;
                                    case 53717000:
                                    case 1112358663:
                                    case 1860357672:
                                    case 1889475336:
                                        return;
                                    case 99822424:
                                        branch = 1;
                                        continue steps;
                                    case 1323273065:
                                        branch = 3;
                                        continue steps;
                                    case 1377345326:
                                        break steps;
                                    case 1767450130:
                                        branch = 2;
                                        continue steps;
                                    case 1924113567:
                                        branch = 0;
                                        continue steps;
                                    case 1969786970:
                                        branch = 2;
                                        continue steps;
                                    default:
                                        continue;
                                }
                            }
                        }
                    }
                    // Declared here because both the true and the false path must assign branch
                    // and result before the loop below reads them.
                    int branch;
                    boolean result;
                    // super inside a lambda still refers to the enclosing class's superclass, so
                    // this reaches ConditionalBehavior's evaluate, not this class's override, and
                    // test is not called. && short-circuits, so getCondition and its get run only
                    // when the superclass value is true. The getCondition key does not depend on
                    // state: salt & 7 is 3, which gives a distance of 12. The four acc constants
                    // net to acc + 1928229632 mod 2^32 before the remaining XORs and addition.
                    if ((Boolean) super.evaluate(Integer.rotateLeft(mix + (state ^ 0x56450015),
                            ((state ^ 0xebb9f0fd) & (state ^ 0x52189f29)) + (state ^ 0x52189f27)) ^ (acc + (state ^ 0x6009d2b4)
                            + (state ^ 0xe3158a2a) + (state ^ 0xbfae77d1) + (state ^ 0x3e06cd99) + (state ^ 0xa7cddc1c)
                            ^ (state ^ 0x7e3b9f1c) ^ (state ^ 0x62f66ee9))) && getCondition(Integer.rotateLeft(mix + 73244475,
                            (salt & 7) + 9) ^ ((acc - 877182864 - 695890632 - 893668976 + 100004808 ^ 0xeda1338e)
                            + 1550825757 ^ 0x64daf23d)).get()) {
                        // On the true path, acc decides how branch is derived. One listed value is
                        // XORed with 0x77d58666 and re-tested, the other is turned into branch by
                        // XOR, and any other value by subtraction. result is true whichever arm
                        // runs.
                        while (true) {
                            switch (acc) {
                                case -1124559267:
                                    acc ^= 0x77d58666;
                                    continue;
                                case 1975564519:
                                    branch = acc ^ 0x80f41fb9;
                                    break;
                                default:
                                    branch = acc - 1025013241;
                                    break;
                            }
                            result = true;
                            break;
                        }
                    } else {
                        // The false path uses the same subtraction as the default arm above and
                        // sets result to false.
                        branch = acc - 1025013241;
                        result = false;
                    }
                    // Turns branch back into acc. The two listed values set acc directly. Any
                    // other value is XORed with 0xdf75d54 and re-tested, which flips it between
                    // two values until one matches. Only then is lastResult written and the
                    // machine resumed.
                    while (true) {
                        switch (branch) {
                            case 558449131:
                                acc = branch ^ 0xf9bdb76f;
                                break;
                            case 1790998734:
                                acc = branch - 729475722;
                                break;
                            default:
                                branch ^= 0xdf75d54;
                                continue;
                        }
                        // lastResult gets a plain Boolean here. A false superclass value or a
                        // false condition stores false, never null.
                        lastResult = result;
                        state = (mix | salt) ^ 0x7a45c618;
                        continue dispatch;
                    }
                }
                // action.run() is reached only through the four runAction states. An exception
                // thrown by the action propagates out of the wrapper unchanged.
                action.run();
                state = (mix | salt) ^ 0xba0ac4a7;
            }
        }, key & 0x734069ff ^ ((((key | 0x734069ff) ^ 0xcdd5ea0f) - 1247339878 ^ 0x382c8eb1) - -1773049630 - 6545169
                - 2120008452 ^ 0xf8a090cd ^ 0x84123984));
    }

    /**
     * Stores in lastResult whether value and the getCondition supplier are both true. It then
     * passes the original value, not that combined result, to super.withCondition with a key mixed
     * from the final state and acc. The loop runs step 1, which adds to acc, and step 0, which
     * writes lastResult, in whatever order the key-derived states dictate. It stops on any of the
     * five exit states.
     */
    public ConditionalAction applyValue(Boolean value, int key) {
        int salt = 1721160182;
        // Same seeding as the constructors. Every later state is again (key | salt) XOR a
        // constant.
        int acc = (key | salt) ^ 0x445cb2c4;
        int state = (key | salt) ^ 0xf70c1326;
        dispatch: while (true) {
            int branch;
            // Every non-exit state maps to step 0 or step 1. With only two steps, the inner loop
            // tests branch != 0 instead of using a switch.
            switch (state) {
                case -2077007697:
                    branch = 1;
                    break;
                case -1951087178:
                    branch = 1;
                    break;
                case -1923212439:
                case -1612644399:
                case -63909457:
                case 171707045:
                case 1145994561:
                    break dispatch;
                case -1866741031:
                    branch = 0;
                    break;
                case -984600802:
                    branch = 1;
                    break;
                case -542065613:
                    branch = 0;
                    break;
                case -427284987:
                    branch = 0;
                    break;
                case 536357166:
                    branch = 1;
                    break;
                case 1126562227:
                    branch = 1;
                    break;
                case 1147272595:
                    branch = 1;
                    break;
                case 1424037213:
                    branch = 1;
                    break;
                default:
                    continue;
            }
            steps: while (true) {
                // Step 1 adds a state-derived value to acc and resolves the next state inline,
                // jumping back into steps or out through break steps.
                if (branch != 0) {
                    acc += state ^ 0xbcc2862f;
                    state = (key | salt) ^ 0xf857262e;
                    // Same mapping as the dispatch switch, with break steps in place of break
                    // dispatch; both end at the superclass call.
                    while (true) {
                        switch (state) {
                            case -2077007697:
                                branch = 1;
                                continue steps;
                            case -1951087178:
                                branch = 1;
                                continue steps;
                            case -1923212439:
                            case -1612644399:
                            case -63909457:
                            case 171707045:
                            case 1145994561:
                                break steps;
                            case -1866741031:
                                branch = 0;
                                continue steps;
                            case -984600802:
                                branch = 1;
                                continue steps;
                            case -542065613:
                                branch = 0;
                                continue steps;
                            case -427284987:
                                branch = 0;
                                continue steps;
                            case 536357166:
                                branch = 1;
                                continue steps;
                            case 1126562227:
                                branch = 1;
                                continue steps;
                            case 1147272595:
                                branch = 1;
                                continue steps;
                            case 1424037213:
                                branch = 1;
                                continue steps;
                            default:
                                continue;
                        }
                    }
                }
                int next;
                boolean result;
                // Unboxing value throws NullPointerException for a null argument when this step
                // runs. When value is false, && skips getCondition entirely. The key is (key &
                // salt) ^ ((acc + 2069575613) ^ 0x886ffb34), because the six acc constants sum to
                // 2069575613.
                if (value && getCondition(key & salt
                        ^ (acc - 2038477563 - -1216610814 + 1297010528 + 316017212 - 46825909 + 1325240531 ^ 0x886ffb34))
                        .get()) {
                    next = acc - 718564330;
                    result = true;
                } else {
                    next = acc - 718564330;
                    result = false;
                }
                // Both arms compute next the same way, so acc ends the step 1990400507 lower
                // (718564330 + 1271836177, wrapping) whichever answer came back; only result
                // differs.
                acc = next - 1271836177;
                // lastResult receives the combined answer; the value argument itself is stored
                // only by the superclass call below.
                lastResult = result;
                state = (key | salt) ^ 0x2492204c;
                // Third copy of the state table. Leaving through break steps reaches the final
                // break and then the superclass call.
                while (true) {
                    switch (state) {
                        case -2077007697:
                            branch = 1;
                            continue steps;
                        case -1951087178:
                            branch = 1;
                            continue steps;
                        case -1923212439:
                        case -1612644399:
                        case -63909457:
                        case 171707045:
                        case 1145994561:
                            break steps;
                        case -1866741031:
                            branch = 0;
                            continue steps;
                        case -984600802:
                            branch = 1;
                            continue steps;
                        case -542065613:
                            branch = 0;
                            continue steps;
                        case -427284987:
                            branch = 0;
                            continue steps;
                        case 536357166:
                            branch = 1;
                            continue steps;
                        case 1126562227:
                            branch = 1;
                            continue steps;
                        case 1147272595:
                            branch = 1;
                            continue steps;
                        case 1424037213:
                            branch = 1;
                            continue steps;
                        default:
                            continue;
                    }
                }
            }
            // Leaving steps means an exit state was reached. This break leaves dispatch, so the
            // superclass call below runs exactly once per call.
            break;
        }
        // The key mixes the exit state with the final acc. Every addition to acc made during the
        // loop therefore changes what the superclass receives.
        return (ConditionalAction) super.withCondition(value,
                key & (state ^ 0xf9762e27) ^ ((acc + (state ^ 0x7249be28) + (state ^ 0x82756cad) - (state ^ 0x87e6dcc)
                + (state ^ 0x846ee270) ^ (state ^ 0x747f2881)) + (state ^ 0xd3bb3149) ^ (state ^ 0x67700f96)));
    }

    /**
     * Forwards to runWhenSet with a remapped key. runWhenSet ends in super.runWhen, so the chain
     * finishes in the superclass and never loops back to this override.
     */
    @Override
    public ConditionalBehavior runWhen(Runnable action, int key) {
        return this.runWhenSet(action,
                key & 0x4d433ffc ^ (((key | 0x4d433ffc) ^ 0x5d1d2c68 ^ 0x65f27c3f) + 1958557915 ^ 0x5039228f ^ 0x554ab5f2
                ^ 0x75aefd2d ^ 0x1842b8bf ^ 0xc84bf666));
    }

    /**
     * Forwards to queueRunNow, which adds only another key remap before super.queueRun. Unlike
     * runWhenSet, the action is passed on unwrapped, so actions queued this way do not update
     * lastResult.
     */
    @Override
    public ConditionalBehavior queueRun(Runnable action, int key) {
        return this.queueRunNow(action,
                key & 0xcd97c813 ^ ((((key | 0xcd97c813) ^ 0x1a3e7980 ^ 0xc8da5a3f) + 2086150705 ^ 0x9962c5bb) - -2053132833
                - 1773483641 - 261394924 ^ 0x1ae2aa55));
    }

    /**
     * Passes condition unchanged to super.whenSupplied. The cast throws ClassCastException if the
     * superclass returns some other object. whenSupplied in this class forwards here, and this
     * method calls the superclass version, so the two do not recurse.
     */
    public ConditionalAction visibleIf(Supplier<Boolean> condition, int key) {
        return (ConditionalAction) super.whenSupplied(condition,
                key & 0xa1985891 ^ (((key | 0xa1985891) ^ 0x51892ae0) + 1837703824 - -1317367500 - 380161907 - 37133983
                ^ 0xe597aeee ^ 0xbbd7d96d ^ 0x2a1a77ed));
    }

    /**
     * Same construction scheme as the three-argument constructor, but it also hands module to the
     * superclass and uses a larger step table. Steps 1, 8 and 4 build primaryNode, elseNode and
     * thenNode, and the assignValue states set lastResult to defaultValue.
     */
    public ConditionalAction(ClientModule module, String name, Boolean defaultValue, int key) {
        super(module, name, defaultValue,
                key & -127275119
                ^ (((((key | -127275119) ^ 0x24971241) ^ 0xaa0bd5d0) - 1523032914 ^ 0x49ee81d9) - 528178748 - -1514430612 ^ 0x4906262b ^ 0x73c62eee));
        // salt again repeats the mask from the superclass key above. acc then starts from the
        // first inner term of that same key expression.
        int salt = -127275119;
        int acc = (key | salt) ^ 0x24971241;
        int state = (key | salt) ^ 0xe32ec889;
        // accumulate, or break steps on its states, and accumulateAgain add different values to
        // acc. assignValue stores defaultValue, and skip only sets a state. xorAcc XORs acc.
        // addAcc adds to acc and then reaches the shared final assignment, which nextState reaches
        // directly.
        dispatch: while (true) {
            nextState: {
                addAcc: {
                    xorAcc: {
                        skip: {
                            assignValue: {
                                accumulateAgain: {
                                    accumulate: {
                                        int branch;
                                        // The two return states are the normal exit. Two states
                                        // XOR acc inside the switch itself before break nextState,
                                        // so that change lands before the shared final state
                                        // assignment.
                                        switch (state) {
                                            case -2104022429:
                                            case 1614001067:
                                                return;
                                            case -2012645552:
                                                branch = 7;
                                                break;
                                            case -1748430822:
                                            case -497660685:
                                                break addAcc;
                                            case -1642299490:
                                                branch = 1;
                                                break;
                                            case -1486081730:
                                            case 1270058201:
                                                acc ^= state ^ 0x5086c6ed;
                                                break nextState;
                                            case -1361050794:
                                                break xorAcc;
                                            case -1162252006:
                                                branch = 9;
                                                break;
                                            case -1120947491:
                                            case 253350018:
                                                break skip;
                                            case -889247271:
                                            case -517668390:
                                            case 1066365521:
                                                break assignValue;
                                            case -698401453:
                                                branch = 0;
                                                break;
                                            case -395439473:
                                            case 745362593:
                                                break accumulateAgain;
                                            case -221919664:
                                                branch = 5;
                                                break;
                                            case -61737808:
                                            case 600765250:
                                                break accumulate;
                                            case 36823496:
                                                branch = 4;
                                                break;
                                            case 163752489:
                                                branch = 5;
                                                break;
                                            case 337760549:
                                                branch = 5;
                                                break;
                                            case 505873362:
                                                branch = 1;
                                                break;
                                            case 517158770:
                                                branch = 10;
                                                break;
                                            case 1008091372:
                                                branch = 4;
                                                break;
                                            case 1184982695:
                                                branch = 3;
                                                break;
                                            case 1298093181:
                                                branch = 2;
                                                break;
                                            case 1301241532:
                                                branch = 11;
                                                break;
                                            case 2113062948:
                                                branch = 8;
                                                break;
                                            case 2126851447:
                                                branch = 6;
                                                break;
                                            default:
                                                continue;
                                        }
                                        // Steps 1 to 5 and 8 use a plain break to reach the table
                                        // right after the switch. Steps 0, 10, the default arm and
                                        // the middle arm of step 9 use break stepDone to reach the
                                        // second copy.
                                        steps: while (true) {
                                            stepDone: {
                                                switch (branch) {
                                                    // Adds a state-derived value to acc and goes to the
                                                    // second table.
                                                    case 0:
                                                        acc += state ^ 0x7e56a10e;
                                                        state = (key | salt) ^ 0xffcc1e33;
                                                        break stepDone;
                                                    case 1:
                                                        // Builds primaryNode the same way as the other node
                                                        // steps. decode's slot and mask come from acc and
                                                        // state, and both int Animation arguments share key
                                                        // & (state ^ 0x6675900f).
                                                        primaryNode = new Animation(decode((acc - (state ^ 0x3354f028) + (state ^ 0xe3a3eb02)
                                                                ^ (state ^ 0xd2e16a22) ^ (state ^ 0xa72e3f61))
                                                                + (state ^ 0xca14d8b5) + (state ^ 0x96129cb0)
                                                                ^ (state ^ 0x16611739),
                                                                key & (state ^ 0x6675900f) ^ (((acc - (state ^ 0x141a1531)
                                                                ^ (state ^ 0xa1d4a996) ^ (state ^ 0xcf455f1b))
                                                                + (state ^ 0xbb81eeae) ^ (state ^ 0x8dd0c492))
                                                                - (state ^ 0xe1b9e09e) ^ (state ^ 0xc871ee7b))), 1.0,
                                                                key & (state ^ 0x6675900f) ^ ((acc - (state ^ 0xe528abc3)
                                                                - (state ^ 0x4329e616) ^ (state ^ 0x374377e7)
                                                                ^ (state ^ 0x9bb61b92)) + (state ^ 0x79ed02a3)
                                                                + (state ^ 0x21d81a03) ^ (state ^ 0xefa00cbf)));
                                                        state = (key | salt) ^ 0x1ac0b4b;
                                                        break;
                                                    case 2:
                                                        // Only moves state.
                                                        state = (key | salt) ^ 0xf3839ab;
                                                        break;
                                                    case 3:
                                                        // Another fixed-per-state addition to acc.
                                                        acc += state ^ 0x7d5300a8;
                                                        state = (key | salt) ^ 0x9dce4c50;
                                                        break;
                                                    case 4:
                                                        // Builds thenNode. Its two int Animation arguments
                                                        // share key & (state ^ 0xfa580e59) and differ in the
                                                        // acc expression XORed onto it.
                                                        this.thenNode = new Animation(decode((acc ^ (state ^ 0x7d80feaa)) - (state ^ 0x21dd44ca)
                                                                + (state ^ 0xc092ef86) + (state ^ 0xfe6c0607)
                                                                + (state ^ 0xcbc97063) ^ (state ^ 0x1cf58061)
                                                                ^ (state ^ 0x8256d087),
                                                                key & (state ^ 0xfa580e59) ^ (acc + (state ^ 0x57a2a0b9)
                                                                + (state ^ 0xbf556b0d) + (state ^ 0xd3819976)
                                                                - (state ^ 0xefb176d2) + (state ^ 0xb9e72ab2)
                                                                - (state ^ 0x94b38e66) ^ (state ^ 0xa3004ef2))), 1.0,
                                                                key & (state ^ 0xfa580e59) ^ ((acc - (state ^ 0x31dddfd3)
                                                                - (state ^ 0xb20a2f52) + (state ^ 0xa6f03fc1)
                                                                - (state ^ 0x83000c9) ^ (state ^ 0xb599b7d8))
                                                                - (state ^ 0x535f3ae9) ^ (state ^ 0x7c238f85)));
                                                        state = (key | salt) ^ 0xb0a2ab86;
                                                        break;
                                                    case 5:
                                                        // Three-way branch on acc. The first and default
                                                        // arms fall through to the table after the switch,
                                                        // while the middle arm goes back through dispatch.
                                                        // Both tables map the same values, so the route does
                                                        // not change the outcome.
                                                        switch (acc) {
                                                            case -583435196:
                                                                state = (key | salt) ^ 0x1593ed74;
                                                                break;
                                                            case 822637822:
                                                                state = (key | salt) ^ 0x531dfcad;
                                                                continue dispatch;
                                                            default:
                                                                state = (key | salt) ^ 0x75f488ab;
                                                                break;
                                                        }
                                                        break;
                                                    case 6:
                                                        // Changes acc and then runs step 10 at once via
                                                        // continue, without consulting any table, so step 6
                                                        // is always followed directly by step 10. Step 7
                                                        // runs straight into step 2 the same way.
                                                        acc ^= state ^ 0x98502d39;
                                                        branch = 10;
                                                        continue;
                                                    case 7:
                                                        acc ^= state ^ 0x683b4d98;
                                                        branch = 2;
                                                        continue;
                                                    case 8:
                                                        // Builds elseNode. Its two int Animation arguments
                                                        // share key & (state ^ 0x859b27b5).
                                                        elseNode = new Animation(decode((acc - (state ^ 0x1e23f39e) - (state ^ 0xcbb0855c)
                                                                + (state ^ 0xbcdb2ceb) - (state ^ 0xae62924b)
                                                                ^ (state ^ 0x847055e8)) - (state ^ 0xff728a8d)
                                                                ^ (state ^ 0x8a73e719),
                                                                key & (state ^ 0x859b27b5) ^ (((acc + (state ^ 0x37f6f5a6)
                                                                ^ (state ^ 0x1d95021e)) - (state ^ 0x6b8321ef)
                                                                - (state ^ 0xea6cde34) ^ (state ^ 0xf7f4a56))
                                                                + (state ^ 0x73e45a9e) ^ (state ^ 0x4d63c1b5))), 1.0,
                                                                key & (state ^ 0x859b27b5) ^ ((acc ^ (state ^ 0xedf9054)
                                                                ^ (state ^ 0x51bbe0ea)) - (state ^ 0xe38a2fdf)
                                                                - (state ^ 0x3a5ccb75) ^ (state ^ 0xa9b05c45)
                                                                ^ (state ^ 0x8b4e57fa) ^ (state ^ 0x763036bd)));
                                                        state = (key | salt) ^ 0x2ba2c2a8;
                                                        break;
                                                    case 9:
                                                        // Branch on acc with three outcomes. The outer arms
                                                        // re-enter dispatch and the middle arm uses the
                                                        // second table.
                                                        switch (acc) {
                                                            case -647303750:
                                                                state = (key | salt) ^ 0x6a34efe1;
                                                                continue dispatch;
                                                            case 1617504605:
                                                                state = (key | salt) ^ 0x8338d28c;
                                                                break stepDone;
                                                            default:
                                                                state = (key | salt) ^ 0xb64e7322;
                                                                continue dispatch;
                                                        }
                                                    case 10:
                                                        // Only moves state, on through the second table.
                                                        state = (key | salt) ^ 0x47448ee1;
                                                        break stepDone;
                                                    // Only branch 11 lands here, since the tables assign
                                                    // branch values 0 to 11 and 0 to 10 all have their
                                                    // own cases.
                                                    default:
                                                        state = (key | salt) ^ 0x800f37df;
                                                        break stepDone;
                                                }
                                                // First copy of the state table. States 600765250
                                                // and -61737808 break steps here, which lands on the
                                                // accumulate tail exactly as break accumulate does
                                                // in dispatch.
                                                while (true) {
                                                    switch (state) {
                                                        case -2104022429:
                                                        case 1614001067:
                                                            return;
                                                        case -2012645552:
                                                            branch = 7;
                                                            continue steps;
                                                        case -1748430822:
                                                        case -497660685:
                                                            break addAcc;
                                                        case -1642299490:
                                                            branch = 1;
                                                            continue steps;
                                                        case -1486081730:
                                                        case 1270058201:
                                                            acc ^= state ^ 0x5086c6ed;
                                                            break nextState;
                                                        case -1361050794:
                                                            break xorAcc;
                                                        case -1162252006:
                                                            branch = 9;
                                                            continue steps;
                                                        case -1120947491:
                                                        case 253350018:
                                                            break skip;
                                                        case -889247271:
                                                        case -517668390:
                                                        case 1066365521:
                                                            break assignValue;
                                                        case -698401453:
                                                            branch = 0;
                                                            continue steps;
                                                        case -395439473:
                                                        case 745362593:
                                                            break accumulateAgain;
                                                        case -221919664:
                                                            branch = 5;
                                                            continue steps;
                                                        case -61737808:
                                                        case 600765250:
                                                            break steps;
                                                        case 36823496:
                                                            branch = 4;
                                                            continue steps;
                                                        case 163752489:
                                                            branch = 5;
                                                            continue steps;
                                                        case 337760549:
                                                            branch = 5;
                                                            continue steps;
                                                        case 505873362:
                                                            branch = 1;
                                                            continue steps;
                                                        case 517158770:
                                                            branch = 10;
                                                            continue steps;
                                                        case 1008091372:
                                                            branch = 4;
                                                            continue steps;
                                                        case 1184982695:
                                                            branch = 3;
                                                            continue steps;
                                                        case 1298093181:
                                                            branch = 2;
                                                            continue steps;
                                                        case 1301241532:
                                                            branch = 11;
                                                            continue steps;
                                                        case 2113062948:
                                                            branch = 8;
                                                            continue steps;
                                                        case 2126851447:
                                                            branch = 6;
                                                            continue steps;
                                                        default:
                                                            continue;
                                                    }
                                                }
                                            }
                                            // Second copy, with the same mapping as the first copy
                                            // and the dispatch switch. All three must change
                                            // together.
                                            while (true) {
                                                switch (state) {
                                                    case -2104022429:
                                                    case 1614001067:
                                                        return;
                                                    case -2012645552:
                                                        branch = 7;
                                                        continue steps;
                                                    case -1748430822:
                                                    case -497660685:
                                                        break addAcc;
                                                    case -1642299490:
                                                        branch = 1;
                                                        continue steps;
                                                    case -1486081730:
                                                    case 1270058201:
                                                        acc ^= state ^ 0x5086c6ed;
                                                        break nextState;
                                                    case -1361050794:
                                                        break xorAcc;
                                                    case -1162252006:
                                                        branch = 9;
                                                        continue steps;
                                                    case -1120947491:
                                                    case 253350018:
                                                        break skip;
                                                    case -889247271:
                                                    case -517668390:
                                                    case 1066365521:
                                                        break assignValue;
                                                    case -698401453:
                                                        branch = 0;
                                                        continue steps;
                                                    case -395439473:
                                                    case 745362593:
                                                        break accumulateAgain;
                                                    case -221919664:
                                                        branch = 5;
                                                        continue steps;
                                                    case -61737808:
                                                    case 600765250:
                                                        break steps;
                                                    case 36823496:
                                                        branch = 4;
                                                        continue steps;
                                                    case 163752489:
                                                        branch = 5;
                                                        continue steps;
                                                    case 337760549:
                                                        branch = 5;
                                                        continue steps;
                                                    case 505873362:
                                                        branch = 1;
                                                        continue steps;
                                                    case 517158770:
                                                        branch = 10;
                                                        continue steps;
                                                    case 1008091372:
                                                        branch = 4;
                                                        continue steps;
                                                    case 1184982695:
                                                        branch = 3;
                                                        continue steps;
                                                    case 1298093181:
                                                        branch = 2;
                                                        continue steps;
                                                    case 1301241532:
                                                        branch = 11;
                                                        continue steps;
                                                    case 2113062948:
                                                        branch = 8;
                                                        continue steps;
                                                    case 2126851447:
                                                        branch = 6;
                                                        continue steps;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    }
                                    // Tail for the accumulate states.
                                    acc += state ^ 0x38e22621;
                                    state = (key | salt) ^ 0xc2728daa;
                                    continue;
                                }
                                // Tail for the accumulateAgain states. It sets the same next state
                                // as the xorAcc tail.
                                acc += state ^ 0xfb223669;
                                state = (key | salt) ^ 0x40d24d26;
                                continue;
                            }
                            // Stores defaultValue as given, so a null default leaves lastResult
                            // null.
                            this.lastResult = defaultValue;
                            state = (key | salt) ^ 0xbb5c995c;
                            continue;
                        }
                        // Tail for the two skip states: only a state change.
                        state = (key | salt) ^ 0x63e18065;
                        continue;
                    }
                    // Tail for the xorAcc state.
                    acc ^= state ^ 0x72f89247;
                    state = (key | salt) ^ 0x40d24d26;
                    continue;
                }
                // Tail for the two addAcc states. It falls out of nextState into the shared
                // assignment below.
                acc += state ^ 0xcc0de237;
            }
            // Shared tail for addAcc and for the nextState exits.
            state = (key | salt) ^ 0xb072a147;
        }
    }

    /**
     * Forwards to visibleIf with a remapped key. visibleIf ends in super.whenSupplied, so this
     * override is not re-entered.
     */
    @Override
    public ConditionalBehavior whenSupplied(Supplier<Boolean> condition, int key) {
        return this.visibleIf(condition,
                key & 0x1f99ecd5 ^ ((((key | 0x1f99ecd5) ^ 0xf6e378a6 ^ 0xcbec4d08) - 1629251952 - 1595654089 ^ 0xfcde4c3a)
                - -871970113 ^ 0xddbdb2f1 ^ 0x6c21fe21));
    }

    /**
     * Hands action unchanged to super.queueRun. The cast throws ClassCastException if the
     * superclass returns some other type.
     */
    public ConditionalAction queueRunNow(Runnable action, int key) {
        return (ConditionalAction) super.queueRun(action,
                key & 0xcfb8ef32 ^ ((((key | 0xcfb8ef32) ^ 0x2264ecc3) + 1135178252 ^ 0xbf720635) - 1211677413 - 89596006
                - 927257662 - -1714176951 ^ 0xe96afe11));
    }

    /**
     * Rethrows any Throwable without wrapping or declaring it. The cast to the type variable T is
     * unchecked and erased, so no check happens at run time, and T is inferred as RuntimeException
     * at each call site. The declared return type only lets callers write throw sneakyThrow(t);
     * the method itself never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
