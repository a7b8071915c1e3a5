package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModuleLookup {
    public static <T> T get(Class<T> type, int key) {
        return ModuleRegistry.getModule(type, key);
    }
}
