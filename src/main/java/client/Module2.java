package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The base that most modules extend.
 */
@Environment(EnvType.CLIENT)
public class Module2 extends ClientModule {
}
