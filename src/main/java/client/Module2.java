package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The base that most modules extend.
 */
@Environment(EnvType.CLIENT)
public class Module2 extends ClientModule {
    /**
     * Drops the state the module keeps; modules that keep state override it.
     */
    public void reset() {
    }
}
