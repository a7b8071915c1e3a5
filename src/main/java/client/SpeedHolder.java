package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The speed multiplier of the game's tick counter.
 */
@Environment(EnvType.CLIENT)
public interface SpeedHolder {
    float getSpeed();

    void setSpeed(float speed);
}
