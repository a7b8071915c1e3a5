/*
 * Injects at the head of the client tick method and posts a new TickEvent each tick, so
 * subscribers run before the game's own tick work.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import client.Client;
import client.TickEvent;

/**
 * Posts a {@link TickEvent} at the start of every client tick.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class TickMixin {
    @Inject(method = "method_1574", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        // Skipped while the event bus is still null.
        if (Client.getEventBus() != null) Client.getEventBus().post(new TickEvent());
    }
}
