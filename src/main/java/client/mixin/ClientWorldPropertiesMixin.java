/*
 * Overrides the value returned by method_217 of class_638.class_5271 with a fixed time taken from
 * Settings whenever the settings are enabled and customTime is switched on.
 */
package client.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

import client.Settings;

@Environment(EnvType.CLIENT)
@Mixin(class_638.class_5271.class)
public abstract class ClientWorldPropertiesMixin {

    @Shadow private long field_24439;
    @Shadow private long field_24438;

    @ModifyReturnValue(method = "method_217", at = @At("RETURN"))
    private long hookGetTime(long original) {
        if (Settings.getInstance().isEnabled()
                && Settings.getInstance().customTime.getValue()) {
            // The setting is scaled by 1000 and truncated to a long, so a time of 6.5 yields 6500.
            return (long)(Settings.getInstance().time.getValue() * 1000.0f);
        }
        // When the override is off, this returns the shadowed field_24439 rather than the original
        // argument passed to the hook.
        return field_24439;
    }
}
