/*
 * Checks ElapsedTimer against real time. A new timer reports 10 s as not yet passed, but reports
 * 30 ms as passed after a 40 ms sleep. After restart, 30 ms again reads as not passed, while a
 * zero duration reads as passed.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ElapsedTimerTest {
    /** The masks that lead hasElapsed and restart through to their ends. */
    private static final int HAS_ELAPSED = 281020608;
    private static final int RESTART = -1006603236;

    @Test
    void theTimerTellsWhetherADurationHasPassedSinceItsLastRestart() throws Exception {
        ElapsedTimer timer = new ElapsedTimer();
        assertFalse(timer.hasElapsed(10_000L, HAS_ELAPSED));
        Thread.sleep(40L);
        assertTrue(timer.hasElapsed(30L, HAS_ELAPSED));
        timer.restart(RESTART);
        assertFalse(timer.hasElapsed(30L, HAS_ELAPSED));
        assertTrue(timer.hasElapsed(0L, HAS_ELAPSED));
    }
}
