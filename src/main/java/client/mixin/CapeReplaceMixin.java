/*
 * Swaps the result of method_52814 on class_742 for client-chosen textures. A replacement from
 * SkinProtectModule wins outright. Otherwise the cape is set only for the local player and for
 * names on the friend list, and every other player keeps the original result.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_12079;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_742;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import client.Client;
import client.SkinProtectModule;

@Environment(EnvType.CLIENT)
@Mixin(class_742.class)
public abstract class CapeReplaceMixin {

    /**
     * Built once and shared by every instance; CAPE_ASSET wraps it, so both slots below point at
     * the same resource.
     */
    @Unique
    private static final class_2960 CAPE_ID =
            class_2960.method_60655("client", "cape");

    @Unique
    private static final class_12079.class_10726 CAPE_ASSET =
            new class_12079.class_10726(CAPE_ID);

    @Inject(method = "method_52814", at = @At("RETURN"), cancellable = true)
    private void replaceCape(CallbackInfoReturnable<class_8685> cir) {
        class_742 player = (class_742) (Object) this;
        class_310 client = class_310.method_1551();
        // Without the local player there is nothing to compare against, so the original result
        // stands; the SkinProtect replacement is skipped here too.
        if (client.field_1724 == null) return;

        SkinProtectModule skinProtect = Client.getInstance().getModuleManager().getModule(SkinProtectModule.class);
        // A non-null replacement ends the method before the local and friend checks, so it applies
        // to any player it covers.
        class_8685 configuredTextures = skinProtect == null ? null : skinProtect.getReplacementTextures(player);
        if (configuredTextures != null) {
            cir.setReturnValue(configuredTextures);
            return;
        }

        boolean isLocal = player.method_5667().equals(client.field_1724.method_5667());
        boolean isFriend = Client.getInstance().getFriendManager().isFriend(player.method_5477().getString());
        if (!isLocal && !isFriend) return;

        class_8685 old = cir.getReturnValue();
        // The record is rebuilt: its first, fourth and fifth components are kept from the
        // original, and its second and third are both set to CAPE_ASSET.
        cir.setReturnValue(new class_8685(old.comp_1626(), CAPE_ASSET, CAPE_ASSET, old.comp_1629(), old.comp_1630()));
    }
}
