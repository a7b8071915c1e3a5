/*
 * Mixin accessor giving read access to field_1655 of class_304, typed as class_3675.class_306,
 * through the prefixed goobaa$getBoundKey getter.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the bound key field of {@link class_304}.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_304.class)
public interface KeyBindingAccessor {
    @Accessor("field_1655")
    class_3675.class_306 goobaa$getBoundKey();
}
