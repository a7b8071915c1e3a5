package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The easing curves of {@link Colors}, under the name some callers use.
 */
@Environment(EnvType.CLIENT)
public final class Easings {
    public static final Colors.Easing SMOOTH = Colors.SMOOTH;

    private Easings() {
    }
}
