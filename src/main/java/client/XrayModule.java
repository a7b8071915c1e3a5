package client;

import org.lwjgl.glfw.GLFW;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Renders the chosen blocks opaque and every other block see-through.
 */
@Environment(EnvType.CLIENT)
@ModuleInfo(name = "Xray", category = Category.RENDER, key = GLFW.GLFW_KEY_X)
public class XrayModule extends Module2 {
    public static XrayModule getInstance() {
        return ModuleRegistry.getModule(XrayModule.class, 0);
    }
}
