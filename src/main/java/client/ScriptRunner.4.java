package client;

import java.lang.invoke.MethodHandles;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public class ScriptRunner {
    private final List<ScriptStep> steps;
    private final List<ScriptTickStep> tickSteps;
    private int cursor;

    @Environment(EnvType.CLIENT)
    public static class FiniteLoopStrategy implements LoopStrategy {
        private int count;
        public static final int STRATEGY_KEY = KeyProvider.resolve(MethodHandles.lookup().lookupClass(), 879176719);
        private final int limit;

        public FiniteLoopStrategy(int count, int loopKey) {
            // The limit is one less than the count given, so a count of 3 gives a limit of 2; a
            // count of 1 or less is done before any advance.
            this.limit = count - 1;
        }

        @Override
        public boolean shouldContinue(int currentLoop, int totalLoops, int loopKey) {
            // Continues only once currentLoop has reached totalLoops and advances remain below the
            // limit.
            return currentLoop >= totalLoops && count < limit;
        }

        @Override
        public boolean isDone(int loopKey) {
            // Done after limit advance calls.
            return count >= limit;
        }

        @Override
        public void advance(int loopKey) {
            count++;
        }
    }

    @Environment(EnvType.CLIENT)
    public interface LoopStrategy {
        boolean shouldContinue(int currentLoop, int totalLoops, int loopKey);

        boolean isDone(int loopKey);

        void advance(int loopKey);

        int LOOP_KEY = KeyProvider.resolve(MethodHandles.lookup().lookupClass(), 310242167);
    }
}
