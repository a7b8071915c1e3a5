/*
 * Hooks the tail of the target class's method_19321 so that, when the freecam module is active, it
 * overwrites the rotation and position that the normal update has just set. The hook runs at TAIL
 * so the normal update cannot overwrite these values afterwards. The client, the module manager
 * and the module are each checked for null, and the hook returns early, keeping normal behavior,
 * if any of them is missing or the module is inactive.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import client.Client;
import client.FreecamModule;

@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public abstract class CameraFreecamMixin
{
    @Shadow private boolean field_18719;

    @Shadow protected abstract float method_19318(float tickDelta);
    @Shadow protected abstract void method_19327(double x, double y, double z);

    @Inject(method = "method_19321", at = @At("TAIL"))
    private void onUpdate(class_1937 world, class_1297 entity, boolean thirdPerson, boolean inverseView, float tickProgress, CallbackInfo ci)
    {
        final Client client = Client.getInstance();
        if (client == null || client.getModuleManager() == null) return;
        FreecamModule freecam = client.getModuleManager().getModule(FreecamModule.class);
        if (freecam == null || !freecam.isActive()) return;
        // Each getter receives the frame's tickProgress.
        method_19325(freecam.getYaw(tickProgress), freecam.getPitch(tickProgress));
        method_19322(freecam.getPosition(tickProgress));
        // This only ever sets the field to true; otherwise the value written by the update stays.
        if (freecam.isThirdPerson()) field_18719 = true;
    }

    @Shadow protected abstract void method_19325(float yaw, float pitch);
    @Shadow protected abstract void method_19322(class_243 position);
    @Shadow protected abstract void method_19324(float dx, float dy, float dz);
}
