package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The easing curves of the client's animations: each maps the share of an animation's time that
 * has passed (0 to 1) to the share of its way that is done.
 */
@Environment(EnvType.CLIENT)
public final class Easings {
    /** Even speed throughout. */
    public static final Easing DEFAULT = progress -> progress;
    /** Slow at both ends (smoothstep). */
    public static final Easing SMOOTH = progress -> progress * progress * (3.0 - 2.0 * progress);
    /** Fast at first, slowing to the end (quadratic ease-out). */
    public static final Easing FIRST_EASING = progress -> 1.0 - (1.0 - progress) * (1.0 - progress);

    private Easings() {
    }

    @Environment(EnvType.CLIENT)
    @FunctionalInterface
    public interface Easing {
        double ease(double progress);
    }
}
