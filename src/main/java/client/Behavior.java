package client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * A module's setting: a name and a value, registered with its owner module. Its condition decides
 * whether the setting is shown; actions given through runWhen or queueRun run when the value is set.
 */
@Environment(EnvType.CLIENT)
public class Behavior<T> {
    private final String name;
    private T value;
    private Supplier<Boolean> condition = () -> true;
    private final List<Runnable> actions = new ArrayList<>();

    public Behavior(ClientModule owner, String name, T value, int key) {
        this.name = name;
        this.value = value;
        if (owner != null) owner.getSettings().add(this);
    }

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }

    public T getValue(int key) {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
        for (Runnable action : actions) action.run();
    }

    public boolean isVisible() {
        return condition.get();
    }

    public Supplier<Boolean> getCondition(int key) {
        return condition;
    }

    public Behavior<T> whenSupplied(Supplier<Boolean> condition, int key) {
        this.condition = condition;
        return this;
    }

    public Behavior<T> filter(Supplier<Boolean> condition, int key) {
        return whenSupplied(condition, key);
    }

    public Behavior<T> runWhen(Runnable action, int key) {
        actions.add(action);
        return this;
    }

    public Behavior<T> queueRun(Runnable action, int key) {
        return runWhen(action, key);
    }
}
