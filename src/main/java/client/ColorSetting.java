/*
 * A colour setting that holds an ARGB int, with a visibleIf that returns its own type.
 */
package client;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * A colour setting, as ARGB.
 */
@Environment(EnvType.CLIENT)
public class ColorSetting extends Behavior<Integer> {
    public ColorSetting(ClientModule owner, String name, Integer value, int key) {
        super(owner, name, value, key);
    }

    /**
     * This wraps whenSupplied so that a chain of calls keeps the ColorSetting type.
     */
    public ColorSetting visibleIf(Supplier<Boolean> condition, int key) {
        whenSupplied(condition, key);
        return this;
    }
}
