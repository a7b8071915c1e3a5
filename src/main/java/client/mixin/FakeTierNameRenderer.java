/*
 * After method_62604 on class_1007 fills in its render state, the two text fields on that state
 * are rewritten through FakeTiersModule.applyTiers, keyed by the entity's name string.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_11890;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import client.Client;
import client.FakeTiersModule;

@Environment(EnvType.CLIENT)
@Mixin(class_1007.class)
public class FakeTierNameRenderer {

    /**
     * With require = 0, a missing target method leaves this injection silently unapplied instead
     * of failing at load.
     */
    @Inject(method = "method_62604", at = @At("TAIL"), require = 0)
    private void fakeTiersPlayerNames(class_11890 entity, class_10055 state, float tickDelta, CallbackInfo ci) {
        if (Client.getInstance() == null || Client.getInstance().getModuleManager() == null) return;
        FakeTiersModule mod = Client.getInstance().getModuleManager().getModule(FakeTiersModule.class);
        // Returns unless the module exists, is enabled and has playerNames on, and the entity is
        // non-null.
        if (mod == null || !mod.isEnabled() || !mod.playerNames.getValue() || entity == null) return;

        String name = entity.method_5477().getString();
        // Each field is rewritten only when it is already set, so fields left null stay null.
        if (state.field_53525 != null) state.field_53525 = mod.applyTiers(state.field_53525, name);
        if (state.field_53337 != null) state.field_53337 = mod.applyTiers(state.field_53337, name);
    }
}
