package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * A value that moves smoothly toward its target: each update closes the share
 * 1 - e^(-speed * seconds) of the gap, the seconds being those since the last update or reset.
 */
@Environment(EnvType.CLIENT)
public class SmoothValue {
    private float value;
    private long lastTime = System.nanoTime();

    public SmoothValue reset(float value, int key) {
        this.value = value;
        this.lastTime = System.nanoTime();
        return this;
    }

    public SmoothValue set(float value, int key) {
        return reset(value, key);
    }

    public SmoothValue setValue(float value, int key) {
        return reset(value, key);
    }

    public float update(float target, float speed, int key) {
        long now = System.nanoTime();
        float seconds = (now - lastTime) / 1.0E9F;
        lastTime = now;
        value += (target - value) * (1.0F - (float) Math.exp(-speed * seconds));
        return value;
    }

    public float animate(float target, float speed, int key) {
        return update(target, speed, key);
    }

    public float getValue() {
        return value;
    }

    public float value() {
        return value;
    }
}
