package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;

/**
 * Posted while the world is drawn, for drawing in world space: the frame's matrices and how far
 * the frame is between two ticks.
 */
@Environment(EnvType.CLIENT)
public class RenderEvent extends Event {
    private final class_4587 matrixStack;
    private final float tickDelta;

    public RenderEvent(class_4587 matrixStack, float tickDelta) {
        this.matrixStack = matrixStack;
        this.tickDelta = tickDelta;
    }

    public class_4587 getMatrixStack() {
        return matrixStack;
    }

    public float getTickDelta() {
        return tickDelta;
    }
}
