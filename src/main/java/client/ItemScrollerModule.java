package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * In container screens: Shift with the left button held quick-moves the stacks passed over, one
 * per delay; Ctrl+Shift with the drop key throws every stack of the hovered item.
 */
@Environment(EnvType.CLIENT)
@ModuleInfo(name = "ItemScroller", category = Category.PLAYER)
public class ItemScrollerModule extends Module {
    public final NumberSetting delay = new NumberSetting(this, "Delay", 50.0F, 0.0F, 500.0F, 10.0F, 0);

    public static ItemScrollerModule getInstance() {
        return ModuleRegistry.getModule(ItemScrollerModule.class, 0);
    }
}
