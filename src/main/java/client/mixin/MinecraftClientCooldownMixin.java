/*
 * Replaces the constant 4 in method_1583 of class_310 with a cooldown from FastPlaceModule when
 * that module is enabled and field_1724 is present; otherwise the constant is left as 4.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

import client.Client;
import client.FastPlaceModule;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class MinecraftClientCooldownMixin {

    /**
     * Overrides the hardcoded item-use cooldown of 4 ticks with the lower
     * cooldown for the item held in the main or off hand.
     */
    @ModifyConstant(method = "method_1583", constant = @Constant(intValue = 4))
    private int modifyPlaceCooldown(int original) {
        // Guards against the client or its module manager not yet existing, returning the
        // unchanged constant in that case.
        if (Client.getInstance() == null || Client.getInstance().getModuleManager() == null) return original;
        FastPlaceModule fastPlace = Client.getInstance().getModuleManager().getModule(FastPlaceModule.class);
        class_310 client = (class_310) (Object) this;
        if (fastPlace != null && fastPlace.isEnabled() && client.field_1724 != null) {
            int main = fastPlace.getCooldown(client.field_1724.method_6047());
            // The main-hand value wins whenever it is below original, and only otherwise is the
            // off hand checked; for example, main 4 and off 1 gives 1, while main 2 and off 0
            // gives 2.
            if (main < original) return main;
            int off = fastPlace.getCooldown(client.field_1724.method_6079());
            if (off < original) return off;
            // A value equal to or above the original never raises the cooldown; the constant 4 is
            // kept instead.
            return original;
        }
        return original;
    }
}
