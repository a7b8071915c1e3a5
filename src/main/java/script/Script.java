package script;

import com.google.common.collect.Lists;

import java.lang.invoke.MethodHandles;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import client.ScriptHost;
import client.ScriptRunner.FiniteLoopStrategy;
import client.ScriptRunner.LoopStrategy;
import client.ScriptRunner.ScriptStep;
import client.ScriptRunner.ScriptTickStep;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public class Script {
    private int currentTick;
    private final List<ScriptTickStep> tickSteps;
    private final List<ScriptStep> steps;
    /**
     * Computed once when the class initializes; every constructor derives its key from it.
     */
    public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 494089603);
    private final ScriptHost conditions;
    private int iteration;
    private LoopStrategy loopStrategy;

    public void execute(int key) {
        // hand a key derived from the caller's key on to the host
        conditions.run((key & 0x39cf77cc) ^ 0x5f0781cb);
    }

    /**
     * Starts over from the first tick and the first iteration.
     */
    public void reset() {
        currentTick = 0;
        iteration = 0;
    }

    private static boolean accepts(int value) {
        return true;
    }

    public Script() {
        // The key depends only on the seed, so every instance gets the same key.
        int key = seed + Integer.rotateRight(0x707411e0 ^ 0xc2d5bd2, (0xc2d5bd2 & 0xf) + 5);
        conditions = new ScriptHost();
        // Copy-on-write lists let steps be iterated while others are added, at the cost of copying
        // on each write.
        steps = Lists.newCopyOnWriteArrayList();
        tickSteps = Lists.newCopyOnWriteArrayList();
        // the iteration count is decoded from the class seed
        loopStrategy = new FiniteLoopStrategy(1, Integer.rotateLeft(key + 0x045d9f3b, 11) ^ 0x5bf74f4b);
        // Runs last, once every field has been assigned.
        reset();
    }
}
