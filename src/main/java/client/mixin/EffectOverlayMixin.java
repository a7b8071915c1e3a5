/*
 * Cancels method_42593 on class_7286 by making it return false for two specific effects while
 * NoRenderModule is enabled. For any other effect, or when the module is off, the original method
 * runs unchanged.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1291;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_5636;
import net.minecraft.class_6880;
import net.minecraft.class_7286;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import client.NoRenderModule;

@Environment(EnvType.CLIENT)
@Mixin(class_7286.class)
public abstract class EffectOverlayMixin {

    @Shadow
    public abstract class_6880<class_1291> method_42590();

    /**
     * Runs at HEAD, so a set return value skips the original check entirely.
     */
    @Inject(method = "method_42593", at = @At("HEAD"), cancellable = true)
    private void onShouldApply(@Nullable class_5636 submersionType, class_1297 cameraEntity, CallbackInfoReturnable<Boolean> cir) {
        NoRenderModule noRender = NoRenderModule.getInstance();
        if (!noRender.isEnabled()) return;

        class_6880<class_1291> effect = method_42590();
        // Both checks read noBlindness, so that single toggle covers field_5919 and field_38092
        // alike; effects are matched by reference identity.
        if (noRender.noBlindness.getValue() && effect == class_1294.field_5919)
            cir.setReturnValue(false);
        if (noRender.noBlindness.getValue() && effect == class_1294.field_38092)
            cir.setReturnValue(false);
    }
}
