package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModuleRegistry {
    /**
     * The registered module of that class, from the client's module manager.
     */
    public static <T> T getModule(Class<T> type, int key) {
        return Client.getModuleManager().getModule(type);
    }
}
