package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The fonts of {@link FontHelper}, under the names some callers use.
 */
@Environment(EnvType.CLIENT)
public final class Fonts {
    public static final ShapeRenderer regular = FontHelper.regular;
    public static final ShapeRenderer textRenderer = FontHelper.regular;
    public static final ShapeRenderer iconFont = FontHelper.headerIcons;

    private Fonts() {
    }
}
