/*
 * Mixin accessor for field_55868 on class_744; casting an instance to InputAccessor lets code
 * outside assign that vector directly.
 */
package client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_241;
import net.minecraft.class_744;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_744.class)
public interface InputAccessor {
    @Accessor("field_55868")
    void goobaa$setMovementVector(class_241 movementVector);
}
