/*
 * While the AutoCrystal module is active, forces method_7965 of class_1799 to return 0 for stacks
 * matching class_1802.field_8301; for every other stack, or when the module is off, the original
 * method runs as usual.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import client.AutoCrystal;
import client.Client;

@Environment(EnvType.CLIENT)
@Mixin(class_1799.class)
public class ItemStackMixin {

    @Inject(method = "method_7965", at = @At("HEAD"), cancellable = true)
    private void removeCrystalBounce(CallbackInfoReturnable<Integer> cir) {
        // Returns early when the client or its module manager is not yet created, so the hook can
        // run at any time without throwing.
        if (Client.getInstance() == null || Client.getInstance().getModuleManager() == null) return;
        AutoCrystal autoCrystal = Client.getInstance().getModuleManager().getModule(AutoCrystal.class);
        if (autoCrystal == null || !autoCrystal.isActive()) {
            return;
        }
        
        // The cast through Object is needed because the mixin class is not a class_1799 at compile
        // time; at run time this refers to the stack itself.
        class_1799 stack = (class_1799) (Object) this;
        if (stack.method_31574(class_1802.field_8301)) {
            // Setting a return value on a cancellable HEAD injection skips the rest of the
            // original method.
            cir.setReturnValue(0);
        }
    }
}
