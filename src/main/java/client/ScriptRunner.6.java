package client;

import java.lang.invoke.MethodHandles;
import java.util.List;
import java.util.function.BooleanSupplier;

import lombok.Generated;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

/**
 * Executes action scripts at configurable intervals.
 */
@Environment(EnvType.CLIENT)
public class ScriptRunner {

    private final List<ScriptTickStep> tickSteps;
    private final List<ScriptStep> steps;
    private boolean finished;

    @Environment(EnvType.CLIENT)
    public interface LoopStrategy {
        int LOOP_KEY = KeyProvider.decode(MethodHandles.lookup().lookupClass(), 310242167);

        boolean shouldContinue(int loopCount, int maxLoops, int scriptKey);
        void advance(int scriptKey);
        boolean isDone(int scriptKey);
    }

    @Environment(EnvType.CLIENT)
    public static final class ScriptTickStep implements Comparable {

        private ScriptContext action;
        public static final int KEY = KeyProvider.decode(MethodHandles.lookup().lookupClass(), 31145120);
        private int remaining;
        private int interval;
        private BooleanSupplier condition;

        @Override public int compareTo(Object other) {
            return this.compareRemaining((ScriptTickStep) other, KEY);
        }

        @Generated
        public ScriptContext getAction(int unusedKey) {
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

        public ScriptTickStep(int remaining, ScriptContext action, BooleanSupplier condition, int interval, int unusedKey) {
            this.remaining = remaining;
            this.action = action;
            this.condition = condition;
            this.interval = interval;
        }

        public void tick(int unusedKey) {
            remaining--;
        }

        public int compareRemaining(ScriptTickStep other, int key) {
            // Orders by interval, larger intervals first
            return Integer.compare(other.getInterval(key), getInterval(key));
        }
    }

    @Environment(EnvType.CLIENT)
    public static class InfiniteLoopStrategy implements LoopStrategy {
        public static final int KEY = KeyProvider.decode(MethodHandles.lookup().lookupClass(), 81460429);

        @Override
        public boolean shouldContinue(int loopCount, int maxLoops, int unusedKey) {
            return loopCount >= maxLoops;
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
