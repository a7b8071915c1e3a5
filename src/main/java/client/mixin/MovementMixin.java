/*
 * Holds a class_746 in place while FreecamModule is active by hooking class_1309. method_6043 is
 * cancelled outright, and the vector passed to method_6091 has its x and z set to 0 while
 * field_1351 is kept.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import client.Client;
import client.FreecamModule;

@Environment(EnvType.CLIENT)
@Mixin(class_1309.class)
public class MovementMixin {

    @Inject(method = "method_6043", at = @At("HEAD"), cancellable = true)
    private void preventJump(CallbackInfo ci) {
        // The mixin targets every class_1309, so instances that are not class_746 must pass
        // through untouched.
        if (!((Object) this instanceof class_746)) return;
        // Without a client or module manager the call proceeds normally.
        if (Client.getInstance() == null || Client.getInstance().getModuleManager() == null) return;
        FreecamModule freecam = Client.getInstance().getModuleManager().getModule(FreecamModule.class);
        if (freecam != null && freecam.isActive()) {
            ci.cancel();
        }
    }

    @ModifyVariable(method = "method_6091", at = @At("HEAD"), argsOnly = true)
    private class_243 removeMovement(class_243 movement) {
        if (!((Object) this instanceof class_746)) return movement;
        if (Client.getInstance() == null || Client.getInstance().getModuleManager() == null) return movement;
        FreecamModule freecam = Client.getInstance().getModuleManager().getModule(FreecamModule.class);
        if (freecam != null && freecam.isActive()) {
            // Only x and z are zeroed, so (0.2, -0.08, 0.1) becomes (0, -0.08, 0).
            return new class_243(0, movement.field_1351, 0);
        }
        return movement;
    }
}
