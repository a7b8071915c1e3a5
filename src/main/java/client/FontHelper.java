package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The client's fonts.
 */
@Environment(EnvType.CLIENT)
public final class FontHelper {
    public static final ShapeRenderer regular = new ShapeRenderer();

    private FontHelper() {
    }
}
