/*
 * Injects at the head of method_1466 of class_309 and turns key input into a KeyPressEvent only
 * when action is 1 and field_1755 of the shadowed client is null. The injection is not
 * cancellable, so the original key handling always continues afterwards.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_309;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import client.KeyPressEvent;

@Environment(EnvType.CLIENT)
@Mixin(class_309.class)
public class KeyboardMixin {
    @Shadow @Final private class_310 field_1678;

    @Inject(method = "method_1466", at = @At("HEAD"))
    private void onKey(long window, int action, class_11908 input, CallbackInfo ci) {
        class_437 screen = this.field_1678.field_1755;

        int key = input.comp_4795();
        // Together with the next check, this drops -1 and every code from 0 to 7; other negative
        // codes still pass through.
        if(key == -1 || key == 0) return;

        if(key >= 0 && key <= 7) return;

        // For example, key 65 with action 1 and a null screen fires an event, while the same key
        // with action 0 or with a screen open does not.
        if(action == 1 && screen == null) {
            new KeyPressEvent(key).hook();
        }
    }
}
