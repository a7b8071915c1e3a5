/*
 * Checks ScriptRunner's step order, loop strategies, reset and clear by having every step append
 * its name to a shared list. script builds three keyed steps and one scheduled "tick" task. run
 * clears the record, calls execute the given number of times, and returns a copy of what ran.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import client.ScriptRunner.FiniteLoopStrategy;
import client.ScriptRunner.InfiniteLoopStrategy;
import client.ScriptRunner.LoopStrategy;
import client.ScriptRunner.ScriptStep;

class ScriptRunnerTest {
    /** The values that lead the keyed methods through to their ends. */
    private static final int STEP = 43540497;
    private static final int RUN = 1216563;
    private static final int RESET = 164372;

    /**
     * Every action lambda appends here, and run clears the list before each batch.
     */
    private final List<String> ran = new ArrayList<>();

    /** Steps given out of order: the larger delay runs first; the closed one never runs. */
    private ScriptRunner script(LoopStrategy loop) {
        ScriptStep first = new ScriptStep(0, () -> ran.add("first"), () -> true, 9, STEP);
        ScriptStep second = new ScriptStep(1, () -> ran.add("second"), () -> true, 5, STEP);
        ScriptStep closed = new ScriptStep(2, () -> ran.add("closed"), () -> false, 1, STEP);
        // The list order (second, closed, first) differs from the order of running, so the
        // assertions show the runner orders steps itself.
        ScriptRunner runner = new ScriptRunner(new ScriptHost(), List.of(second, closed, first), loop);
        runner.schedule(2, () -> ran.add("tick"), () -> true);
        return runner;
    }

    private List<String> run(ScriptRunner runner, int times) {
        ran.clear();
        for (int i = 0; i < times; i++) runner.execute(RUN);
        // A copy is returned so that the next clear does not empty a result already taken.
        return new ArrayList<>(ran);
    }

    @Test
    void stepsRunInOrderAndAFiniteLoopEndsUntilReset() {
        ScriptRunner runner = script(new FiniteLoopStrategy(2, 0));
        List<String> ran = run(runner, 8);
        // The scheduled tick is interleaved with the steps, so it is removed before checking their
        // order.
        ran.removeAll(List.of("tick"));
        assertEquals(List.of("first", "second", "first", "second"), ran);
        // With two loops allowed, the steps do not run again however often execute is called.
        assertEquals(List.of(), run(runner, 4).stream().filter(step -> !step.equals("tick")).toList());

        runner.reset(RESET);
        // After reset a single execute runs both open steps once more.
        assertTrue(run(runner, 1).containsAll(List.of("first", "second")));
    }

    @Test
    void anInfiniteLoopGoesOnUntilTheScriptIsCleared() {
        ScriptRunner runner = script(new InfiniteLoopStrategy());
        List<String> ran = run(runner, 12);
        // With no loop limit, "first" keeps running across all 12 executes.
        assertTrue(Collections.frequency(ran, "first") >= 8, ran.toString());
        assertTrue(ran.contains("tick"));
        runner.clear();
        // clear removes the steps and the scheduled tick alike, so nothing at all runs afterwards.
        assertEquals(List.of(), run(runner, 4));
    }
}
