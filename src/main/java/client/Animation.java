package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The part that {@link ConditionalAction} builds from a constant of its table and a factor.
 */
@Environment(EnvType.CLIENT)
public class Animation implements Node {
    public Animation(int constant, double factor, int key) {
    }
}
