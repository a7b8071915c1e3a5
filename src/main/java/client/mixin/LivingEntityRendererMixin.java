/*
 * Redirects the model submission inside method_4054 of class_922 so that a player state carrying a
 * custom model is drawn by ClientState.renderCustomModel instead. Any state that does not qualify,
 * and any custom render that reports false, falls back to the exact original call with unchanged
 * arguments.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_10055;
import net.minecraft.class_1058;
import net.minecraft.class_11659;
import net.minecraft.class_11683;
import net.minecraft.class_12075;
import net.minecraft.class_1921;
import net.minecraft.class_3879;
import net.minecraft.class_4587;
import net.minecraft.class_591;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import client.ClientState;
import client.CustomModelHolder;

@Environment(EnvType.CLIENT)
@Mixin(class_922.class)
public abstract class LivingEntityRendererMixin {
    /**
     * The first ten parameters mirror the redirected call's receiver and arguments; the trailing
     * class_10042, class_4587, class_11659 and class_12075 are the enclosing method's own
     * arguments, which the Redirect handler captures but does not use.
     */
    @Redirect(method = "method_4054", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_11659;method_73490(Lnet/minecraft/class_3879;Ljava/lang/Object;Lnet/minecraft/class_4587;Lnet/minecraft/class_1921;IIILnet/minecraft/class_1058;ILnet/minecraft/class_11683$class_11792;)V"))
    private void goobaa$replacePlayerModel(class_11659 queue, class_3879 model, Object submittedState, class_4587 matrices, class_1921 renderLayer, int light, int overlay, int color, class_1058 sprite, int outlineColor, class_11683.class_11792 crumblingOverlay, class_10042 state, class_4587 originalMatrices, class_11659 originalQueue, class_12075 cameraState) {
        // All four tests must pass: the state must be both a class_10055 and a CustomModelHolder,
        // must report a custom model, and the model must be a class_591; the Object cast lets that
        // last instanceof compile.
        if (!(submittedState instanceof class_10055 playerState) || !(submittedState instanceof CustomModelHolder customState) || !customState.goobaa$hasCustomModel() || !((Object) model instanceof class_591 playerModel)) {
            queue.method_73490(model, submittedState, matrices, renderLayer, light, overlay, color, sprite, outlineColor, crumblingOverlay);
            return;
        }

        // This runs before the custom render is tried, so even the fallback submission receives a
        // model that has already had method_62110 applied with this state.
        playerModel.method_62110(playerState);

        // A false result sends the original submission, so the model is submitted once whether or
        // not the custom render succeeds.
        if (!ClientState.renderCustomModel(customState.goobaa$getCustomModel(), playerModel, playerState, matrices, queue, light, overlay, color, outlineColor)) {
            queue.method_73490(model, submittedState, matrices, renderLayer, light, overlay, color, sprite, outlineColor, crumblingOverlay);
        }
    }
}
