package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_4587;
import net.minecraft.class_591;

@Environment(EnvType.CLIENT)
public final class ClientState {
    private ClientState() {
    }

    /**
     * Draws a custom player model in place of the vanilla one; false lets the vanilla model draw.
     * No custom model is known, so the vanilla model always draws.
     */
    public static boolean renderCustomModel(Object model, class_591 playerModel, class_10055 state, class_4587 matrices,
            class_11659 queue, int light, int overlay, int color, int outlineColor) {
        return false;
    }
}
