/*
 * Mixin accessor that generates a setter for field_1726 of class_310; @Mutable lets setSession
 * overwrite the stored class_320 even if the field is declared final.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_320;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public interface MinecraftClientAccessor {
    @Accessor("field_1726")
    @Mutable
    void setSession(class_320 session);
}
