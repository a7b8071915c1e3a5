package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;

/**
 * Posted while the world is drawn, for drawing in world space; the same as {@link RenderEvent2}, under
 * the name some handlers take.
 */
@Environment(EnvType.CLIENT)
public class RenderEvent extends RenderEvent2 {
    public RenderEvent(class_4587 matrixStack, float tickDelta) {
        super(matrixStack, tickDelta);
    }
}
