/*
 * A string setting limited to a fixed list of options, with the first option as its starting
 * value.
 */
package client;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * A setting that holds one of its options, at first the first of them.
 */
@Environment(EnvType.CLIENT)
public class ChoiceSetting extends Behavior<String> {
    private final String[] options;

    public ChoiceSetting(ClientModule owner, String name, String[] options, int key) {
        // With no options, the starting value is "" rather than a read of options[0], which would
        // fail.
        super(owner, name, options.length == 0 ? "" : options[0], key);
        this.options = options;
    }

    public String[] getOptions() {
        return options;
    }

    public boolean isSelected(String option) {
        // The match is exact and case-sensitive against the current value.
        return getValue().equals(option);
    }

    /**
     * This wraps whenSupplied so that a chained construction keeps the ChoiceSetting type.
     */
    public ChoiceSetting visibleIf(Supplier<Boolean> condition, int key) {
        whenSupplied(condition, key);
        return this;
    }
}
