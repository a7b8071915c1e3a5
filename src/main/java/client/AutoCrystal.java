package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * While active, end crystal stacks skip their pop animation.
 */
@Environment(EnvType.CLIENT)
@ModuleInfo(name = "AutoCrystal", category = Category.COMBAT)
public class AutoCrystal extends Module {
}
