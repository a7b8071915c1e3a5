/*
 * Keeps the freecam state pushed onto the class_746 instance while FreecamModule is active.
 * applyToPlayer runs at the start of method_5773, at the start of method_6007 and again at the end
 * of method_6007. On that last pass, field_6212 and field_6250 are also zeroed.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import client.Client;
import client.FreecamModule;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public class FreecamPlayerMixin {

    /**
     * At TAIL, after the movement tick has used its inputs, the state is applied once more and
     * both fields are zeroed, so whatever the tick left in them is cleared.
     */
    @Inject(method = "method_6007", at = @At("TAIL"))
    private void onTickMovementTail(CallbackInfo ci) {
        if (Client.getInstance() == null || Client.getInstance().getModuleManager() == null) return;
        FreecamModule freecam = Client.getInstance().getModuleManager().getModule(FreecamModule.class);
        if (freecam != null && freecam.isActive()) {
            class_746 player = (class_746) (Object) this;
            freecam.applyToPlayer(player);
            player.field_6212 = 0f;
            player.field_6250 = 0f;
        }
    }

    /**
     * The HEAD hooks apply the state before either tick method reads the instance; the shared
     * guard lives in apply().
     */
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        apply();
    }

    @Inject(method = "method_6007", at = @At("HEAD"))
    private void onTickMovementHead(CallbackInfo ci) {
        apply();
    }

    private void apply() {
        // Each call repeats the null checks because the client or the module manager may not exist
        // yet.
        if (Client.getInstance() == null || Client.getInstance().getModuleManager() == null) return;
        FreecamModule freecam = Client.getInstance().getModuleManager().getModule(FreecamModule.class);
        if (freecam != null && freecam.isActive()) {
            freecam.applyToPlayer((class_746) (Object) this);
        }
    }
}
