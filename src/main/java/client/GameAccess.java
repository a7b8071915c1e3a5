package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/**
 * What every module and client helper sees: the game client.
 */
@Environment(EnvType.CLIENT)
public interface GameAccess {
    class_310 mc = class_310.method_1551();
}
