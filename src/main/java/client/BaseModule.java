package client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * A module that can be turned on and off. Name, category and key bind come from {@link ModuleInfo}
 * where the class carries it; an enabled module receives events from the event bus.
 */
@Environment(EnvType.CLIENT)
public class BaseModule implements GameAccess {
    private final String name;
    private final Category category;
    private final int key;
    private boolean enabled;
    private final List<Behavior<?>> settings = new ArrayList<>();

    public BaseModule() {
        ModuleInfo info = getClass().getAnnotation(ModuleInfo.class);
        this.name = info == null ? getClass().getSimpleName() : info.name();
        this.category = info == null ? Category.internalCategory : info.category();
        this.key = info == null ? -1 : info.key();
    }

    public String getName() {
        return name;
    }

    public Category getCategory(int key) {
        return category;
    }

    public int getKey() {
        return key;
    }

    public List<Behavior<?>> getSettings() {
        return settings;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Whether the module is switched on; a module may narrow isEnabled() further, so this reads
     * the switch itself.
     */
    public boolean isToggled() {
        return enabled;
    }

    /**
     * How the key bind works: every module's key toggles it.
     */
    public String getBindMode() {
        return "Toggle";
    }

    /**
     * Enabled while the player is in a world.
     */
    public boolean isActive() {
        return isEnabled() && mc.field_1724 != null && mc.field_1687 != null;
    }

    public void toggle() {
        setEnabled(!enabled);
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) {
            Client.getEventBus().subscribe(this);
            onEnable(0);
        } else {
            Client.getEventBus().unsubscribe(this);
            onDisable(0);
        }
    }

    protected void onEnable(int key) {
    }

    protected void onDisable(int key) {
    }
}
