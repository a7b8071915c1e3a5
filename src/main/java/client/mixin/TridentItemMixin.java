/*
 * Hooks the integer constant 10 in method_7840 of class_1835 and replaces it with 0 while the
 * ClientModule fetched from the module manager is enabled.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1835;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

import client.ClientModule;
import client.Client;

@Environment(EnvType.CLIENT)
@Mixin(class_1835.class)
public class TridentItemMixin {

    /**
     * Replaces the 10‑tick hard‑coded trident charge time so that it becomes 0
     * when BetterTrident is enabled.
     */
    @ModifyConstant(method = "method_7840", constant = @Constant(intValue = 10), require = 0)
    private int goobaa$modifyTridentChargeTime(int constant) {
        // Because of require = 0, loading does not fail if method_7840 holds no constant 10; this
        // handler then simply never runs.
        if (Client.getInstance() == null || Client.getInstance().getModuleManager() == null) return constant;
        ClientModule betterTrident = Client.getInstance().getModuleManager().getModule(ClientModule.class);
        // A missing module or a disabled module both keep the original 10.
        if (betterTrident != null && betterTrident.isEnabled()) {
            return 0;
        }
        return constant;
    }
}
