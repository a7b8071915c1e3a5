/*
 * Runs each message passed to class_338's method_44811 through FakeTiersModule.apply before that
 * method runs, and returns the message unchanged when the client, its module manager or the module
 * is missing.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import client.Client;
import client.FakeTiersModule;

@Environment(EnvType.CLIENT)
@Mixin(value = class_338.class, priority = 999)
public class ChatHudMixin {

    /**
     * require = 0 lets the game load without error if this injection finds no target; messages
     * then pass through untouched.
     */
    @ModifyVariable(method = "method_44811", at = @At("HEAD"), argsOnly = true, require = 0)
    private class_2561 fakeTiersChat(class_2561 message) {
        if (Client.getInstance() == null || Client.getInstance().getModuleManager() == null) return message;
        FakeTiersModule mod = Client.getInstance().getModuleManager().getModule(FakeTiersModule.class);
        return mod == null ? message : mod.apply(message);
    }
}
