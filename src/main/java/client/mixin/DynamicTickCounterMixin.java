/*
 * Adds a per-instance speed multiplier to class_9779$class_9781 and multiplies its field_51958 by
 * that multiplier inside method_60639, just after field_51962 is written. Other code reaches the
 * multiplier by casting the target instance to SpeedHolder and calling getSpeed or setSpeed, so
 * the scaling takes effect from the next call.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import client.SpeedHolder;

/**
 * Scales the tick delta by a stored speed multiplier, exposed through SpeedHolder.
 */
@Environment(EnvType.CLIENT)
@Mixin(targets = "net/minecraft/class_9779$class_9781")
public class DynamicTickCounterMixin implements SpeedHolder {

    @Shadow
    private float field_51958;

    @Unique
    private float speed = 1.0f;

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Shift AFTER places the multiply right after the write to field_51962, so with a speed of 0.5
     * a field_51958 of 1.0 becomes 0.5 for the rest of this call, and a speed of 0 zeroes it.
     */
    @Inject(method = "method_60639", at = @At(value = "FIELD", target = "Lnet/minecraft/class_9779$class_9781;field_51962:J", shift = At.Shift.AFTER))
    private void applySpeedToDelta(long timeMillis, CallbackInfoReturnable<Integer> cir) {
        field_51958 *= speed;
    }
}
