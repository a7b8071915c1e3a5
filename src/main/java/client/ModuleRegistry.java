package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;

@Environment(EnvType.CLIENT)
public class ModuleRegistry {
    private static final ModuleRegistry instance = new ModuleRegistry();
    /**
     * The entity the client is fighting, null when none; set by whoever fights it.
     */
    public static class_1297 target;

    public static ModuleRegistry get() {
        return instance;
    }

    /**
     * Whether the client has started: its module manager exists.
     */
    public boolean isActive() {
        return Client.getModuleManager() != null;
    }

    /**
     * The registered module of that class, from the client's module manager.
     */
    public static <T> T getModule(Class<T> type, int key) {
        return Client.getModuleManager().getModule(type);
    }
}
