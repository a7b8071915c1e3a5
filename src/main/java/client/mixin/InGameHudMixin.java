/*
 * Injects at the tail of the game's HUD render method, so the client's HudOverlay draws on top of
 * the vanilla HUD each frame with the same draw context.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import client.Client;
import client.HudOverlay;

/**
 * Draws the client's HUD after the game's.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class InGameHudMixin {
    @Inject(method = "method_1753", at = @At("TAIL"))
    private void renderHud(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        // Does nothing until the module manager exists, and also skips drawing when no HudOverlay
        // module is registered.
        if (Client.getModuleManager() == null) return;
        HudOverlay hud = Client.getModuleManager().getModule(HudOverlay.class);
        if (hud != null) hud.render(context);
    }
}
