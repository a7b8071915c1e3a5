/*
 * Suppresses labels handled by class_897 while EspModule is enabled with its nametags setting on.
 * The render hook cancels method_3926 for states whose field_58171 is class_1299.field_6097. The
 * text hook makes method_62426 return null for class_1657 entities, except non-friends when
 * hideNonFriends is on.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_4587;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import client.EspModule;

@Environment(EnvType.CLIENT)
@Mixin(class_897.class)
public class NametagMixin<T extends class_1297, S extends class_10017> {

    @Inject(method = "method_3926", at = @At("HEAD"), cancellable = true)
    private void onRenderLabelIfPresent(S state, class_4587 matrices, class_11659 queue,
                                         class_12075 cameraRenderState, CallbackInfo ci) {
        EspModule esp = EspModule.getInstance();
        if (esp == null || !esp.isEnabled()) return;
        // This method gets only the render state, so the type check reads the state's field_58171
        // instead of an entity.
        if (state.field_58171 == class_1299.field_6097 && esp.nametags.getValue()) {
            ci.cancel();
        }
    }

    @Inject(method = "method_62426", at = @At("HEAD"), cancellable = true)
    private void hookNametag(T entity, CallbackInfoReturnable<class_2561> cir) {
        EspModule esp = EspModule.getInstance();
        if (esp == null || !esp.isEnabled()) return;
        if (entity instanceof class_1657 p && esp.nametags.getValue()) {
            // With hideNonFriends on, a player who is not a friend keeps the original result;
            // friends, and every player when the setting is off, get null.
            if (esp.hideNonFriends.getValue() && !EspModule.isFriend(p)) return;
            cir.setReturnValue(null);
        }
    }
}
