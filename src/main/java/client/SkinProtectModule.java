package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1068;
import net.minecraft.class_742;
import net.minecraft.class_8685;

/**
 * Shows every player in a default skin, without cape.
 */
@Environment(EnvType.CLIENT)
@ModuleInfo(name = "SkinProtect", category = Category.RENDER)
public class SkinProtectModule extends Module {
    /**
     * The textures the player is drawn with instead of its own, or null to keep its own.
     */
    public class_8685 getReplacementTextures(class_742 player) {
        return isEnabled() ? class_1068.method_4648(player.method_5667()) : null;
    }
}
