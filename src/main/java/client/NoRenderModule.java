package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Leaves out the fog of blindness and darkness.
 */
@Environment(EnvType.CLIENT)
@ModuleInfo(name = "NoRender", category = Category.RENDER)
public class NoRenderModule extends Module {
    public final ConditionalBehavior noBlindness = new ConditionalBehavior(this, "No Blindness", true);

    public static NoRenderModule getInstance() {
        return ModuleRegistry.getModule(NoRenderModule.class, 0);
    }
}
