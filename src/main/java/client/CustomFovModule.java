package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Sets the field of view to its own value.
 */
@Environment(EnvType.CLIENT)
@ModuleInfo(name = "CustomFOV", category = Category.RENDER)
public class CustomFovModule extends Module {
    public final NumberSetting fov = new NumberSetting(this, "FOV", 90.0F, 30.0F, 150.0F, 1.0F, 0);
}
