package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/**
 * What every module sees: the game client. In this package the name stands for this type, not
 * java.lang.Module.
 */
@Environment(EnvType.CLIENT)
public interface Module {
    class_310 mc = class_310.method_1551();
}
