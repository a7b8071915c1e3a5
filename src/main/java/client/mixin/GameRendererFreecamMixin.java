/*
 * Changes rendering in the target class in several places. The rotation and translation passed to
 * two matrix calls in method_3186 are cut to a quarter, and this happens whether or not freecam is
 * active. In method_3172 the freecam module can skip hand rendering or replace a perspective
 * check. method_3202 returns false while freecam is active. Every injector has require = 0, so a
 * target that is not found does not fail startup and the hook is simply not applied. Each freecam
 * hook keeps normal behavior when the client or manager is null.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5498;
import net.minecraft.class_757;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Quaternionfc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

import client.Client;
import client.FreecamModule;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public class GameRendererFreecamMixin
{
    /**
     * Slerping from the identity quaternion toward q with t = 0.25 gives a rotation about the same
     * axis by a quarter of the angle, so a 4-degree tilt becomes 1 degree.
     */
    @ModifyArg(method = "method_3186", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4587;method_22907(Lorg/joml/Quaternionfc;)V"), require = 0)
    private Quaternionfc scaleBobRotation(Quaternionfc q) { return new Quaternionf().slerp(q, 0.25F); }

    @ModifyArgs(method = "method_3186", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4587;method_46416(FFF)V"), require = 0)
    private void scaleBobTranslation(Args args)
    {
        // The three components are scaled alike, so (0.2, 0.4, 0) becomes (0.05, 0.1, 0). The
        // Float casts are needed because Args holds boxed objects.
        args.set(0, ((Float)args.get(0)) * 0.25F);
        args.set(1, ((Float)args.get(1)) * 0.25F);
        args.set(2, ((Float)args.get(2)) * 0.25F);
    }

    @Inject(method = "method_3172", at = @At("HEAD"), cancellable = true, require = 0)
    private void freecamHands(float tickProgress, boolean sleeping, Matrix4f positionMatrix, CallbackInfo ci)
    {
        final Client client = Client.getInstance();
        if (client == null || client.getModuleManager() == null) return;
        FreecamModule freecam = client.getModuleManager().getModule(FreecamModule.class);
        // This checks shouldRenderHands whether or not the module is active. Cancelling at HEAD
        // skips the whole method, and a null module lets it run.
        if (freecam != null && !freecam.shouldRenderHands()) ci.cancel();
    }

    @Inject(method = "method_3202", at = @At("HEAD"), cancellable = true, require = 0)
    private void hideFreecamBlockOutline(CallbackInfoReturnable<Boolean> cir)
    {
        final Client client = Client.getInstance();
        if (client == null || client.getModuleManager() == null) return;
        FreecamModule freecam = client.getModuleManager().getModule(FreecamModule.class);
        // Setting the return value at HEAD returns false without running the original method body.
        if (freecam != null && freecam.isActive()) cir.setReturnValue(false);
    }

    @Redirect(method = "method_3172", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_5498;method_31034()Z"), require = 0)
    private boolean freecamRenderHandInFirstPerson(class_5498 perspective)
    {
        final Client client = Client.getInstance();
        if (client == null || client.getModuleManager() == null) return perspective.method_31034();
        FreecamModule freecam = client.getModuleManager().getModule(FreecamModule.class);
        // While freecam is active, the perspective's own answer is ignored. Otherwise the original
        // call is made on the same perspective object.
        if (freecam != null && freecam.isActive()) return freecam.shouldRenderHands();
        return perspective.method_31034();
    }
}
