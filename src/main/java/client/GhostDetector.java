package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_742;

/**
 * Tells the client's own ghost players (see {@link GhostPlayer}) from real ones.
 */
@Environment(EnvType.CLIENT)
public final class GhostDetector {
    public static boolean isGhost(class_742 player) {
        return player instanceof GhostPlayer;
    }
}
