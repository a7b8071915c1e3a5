/*
 * An on/off setting with shorthand constructors. The three-argument form passes key 0, and the
 * owner-less form is added to no module's settings.
 */
package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * An on/off setting.
 */
@Environment(EnvType.CLIENT)
public class ConditionalBehavior extends Behavior<Boolean> {
    public ConditionalBehavior(ClientModule owner, String name, boolean value) {
        this(owner, name, value, 0);
    }

    public ConditionalBehavior(ClientModule owner, String name, Boolean value, int key) {
        super(owner, name, value, key);
    }

    public ConditionalBehavior(String name, Boolean value, int key) {
        this(null, name, value, key);
    }

    public Boolean test() {
        return getValue();
    }

    public Object evaluate(int key) {
        return getValue(key);
    }

    public ConditionalBehavior withCondition(Object value, int key) {
        // The cast means a value that is not a Boolean throws ClassCastException. setValue then
        // runs every registered action.
        setValue((Boolean) value);
        return this;
    }
}
