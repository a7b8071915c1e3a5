package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

/**
 * The frame being drawn: the render helpers draw through its context.
 */
@Environment(EnvType.CLIENT)
public final class RenderState {
    public static class_332 context;

    private RenderState() {
    }

    /**
     * Starts a batch of the client's own drawing; the helpers draw straight through the context,
     * so there is nothing to set up or flush.
     */
    public static void begin() {
    }

    public static void end() {
    }
}
