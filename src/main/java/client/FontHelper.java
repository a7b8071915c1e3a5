package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The client's fonts.
 */
@Environment(EnvType.CLIENT)
public final class FontHelper {
    public static final ClientFont regular = new ClientFont();
    /** The icon fonts: the header's, the categories', and that of the special category. */
    public static final ClientFont headerIcons = new ClientFont();
    public static final ClientFont icons = new ClientFont();
    public static final ClientFont altIcons = new ClientFont();

    private FontHelper() {
    }
}
