package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The base that most modules extend. In this package the name stands for this class, not
 * java.lang.Module.
 */
@Environment(EnvType.CLIENT)
public class Module extends ClientModule {
    /**
     * Drops the state the module keeps; modules that keep state override it.
     */
    public void reset() {
    }
}
