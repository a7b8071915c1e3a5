package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ScaleUtil implements GameAccess {
    private ScaleUtil() {
    }

    /**
     * The game's GUI scale.
     */
    public static int getScale(int key) {
        return (int) mc.method_22683().method_4495();
    }
}
