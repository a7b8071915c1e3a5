package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1747;
import net.minecraft.class_1799;

/**
 * Shortens the item-use cooldown (4 ticks in vanilla) to its own delay.
 */
@Environment(EnvType.CLIENT)
@ModuleInfo(name = "FastPlace", category = Category.PLAYER)
public class FastPlaceModule extends Module {
    public final NumberSetting delay = new NumberSetting(this, "Delay", 0.0F, 0.0F, 4.0F, 1.0F, 0);
    public final ConditionalBehavior blocksOnly = new ConditionalBehavior(this, "Blocks Only", false);

    /**
     * The cooldown in ticks after using this stack; 4, vanilla's, where the module leaves it.
     */
    public int getCooldown(class_1799 stack) {
        if (blocksOnly.getValue() && !(stack.method_7909() instanceof class_1747)) return 4;
        return Math.round(delay.getValue());
    }
}
