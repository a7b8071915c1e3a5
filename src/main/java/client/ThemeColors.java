package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The colours of the client's theme.
 */
@Environment(EnvType.CLIENT)
public final class ThemeColors {
    private ThemeColors() {
    }

    /**
     * The theme colour at the given offset along its cycle.
     */
    public static int color(int offset) {
        return ColorUtil.hue(offset);
    }
}
