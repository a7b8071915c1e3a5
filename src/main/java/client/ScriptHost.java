package client;

import java.util.function.BooleanSupplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * What a script runs under: it decides whether a step's condition is met and is told each time a
 * step has run.
 */
@Environment(EnvType.CLIENT)
public class ScriptHost {
    public boolean isMet(BooleanSupplier condition, int key) {
        return condition.getAsBoolean();
    }

    /**
     * Told that a step has run; the plain host needs nothing from it.
     */
    public void run(int key) {
    }
}
