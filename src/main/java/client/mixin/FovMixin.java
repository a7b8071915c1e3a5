/*
 * Replaces the value returned by method_3196 on class_757 with the configured CustomFovModule
 * value whenever that module is enabled.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import client.Client;
import client.CustomFovModule;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public class FovMixin {

    /**
     * Injects at RETURN, so the original value is computed first and then overwritten; require = 0
     * lets the mixin load even if the target method is absent.
     */
    @Inject(method = "method_3196", at = @At("RETURN"), cancellable = true, require = 0)
    private void onGetFov(class_4184 camera, float tickProgress, boolean changingFov, CallbackInfoReturnable<Float> cir) {
        if (Client.getInstance() == null || Client.getInstance().getModuleManager() == null) return;
        CustomFovModule customFOV = Client.getInstance().getModuleManager().getModule(CustomFovModule.class);
        if (customFOV == null || !customFOV.isEnabled()) return;

        // The camera, tickProgress and changingFov arguments are ignored, so the result stays
        // fixed for as long as the module is on.
        cir.setReturnValue(customFOV.fov.getValue());
    }
}
