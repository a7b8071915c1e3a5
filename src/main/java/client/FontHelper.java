package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The client's fonts.
 */
@Environment(EnvType.CLIENT)
public final class FontHelper {
    public static final ShapeRenderer regular = new ShapeRenderer();
    public static final ShapeRenderer text = regular;
    /** The icon fonts: the header's, the categories', and that of the special category. */
    public static final ShapeRenderer headerIcons = new ShapeRenderer();
    public static final ShapeRenderer icons = new ShapeRenderer();
    public static final ShapeRenderer altIcons = new ShapeRenderer();

    private FontHelper() {
    }
}
