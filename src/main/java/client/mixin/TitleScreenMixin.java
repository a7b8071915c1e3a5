/*
 * Each time the target screen's method_25426 starts, before its own code runs, a new
 * ModSettingsScreen is passed to method_1507 on the instance returned by class_310.method_1551().
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import client.ModSettingsScreen;

@Environment(EnvType.CLIENT)
@Mixin(class_442.class)
public class TitleScreenMixin
{
    @Inject(method = "method_25426", at = @At("HEAD"))
    private void onInit(CallbackInfo ci) { class_310.method_1551().method_1507(new ModSettingsScreen()); }
}
