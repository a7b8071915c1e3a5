package client;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * A number setting whose value stays within [min, max] and is changed by its step.
 */
@Environment(EnvType.CLIENT)
public class NumberSetting extends Behavior<Float> {
    private final float min;
    private final float max;
    private final float step;

    public NumberSetting(ClientModule owner, String name, float value, float min, float max, float step, int key) {
        super(owner, name, value, key);
        this.min = min;
        this.max = max;
        this.step = step;
        setValue(value);
    }

    public float getStep() {
        return step;
    }

    @Override
    public void setValue(Float value) {
        super.setValue(Math.max(min, Math.min(max, value)));
    }

    public NumberSetting visibleIf(Supplier<Boolean> condition, int key) {
        whenSupplied(condition, key);
        return this;
    }
}
