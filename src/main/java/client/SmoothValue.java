package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * A value that moves smoothly toward its target: each update closes the share
 * 1 - e^(-speed * seconds) of the gap, the seconds being those since the last update or reset.
 * It can also run a timed animation: animateTo starts one from the current value, and each update()
 * puts the value where the animation's easing curve is at the time passed (times the speed).
 */
@Environment(EnvType.CLIENT)
public class SmoothValue {
    private float value;
    private long lastTime = System.nanoTime();
    private float from;
    private float to;
    private double speed = 1.0;
    private double duration;
    private Easings.Easing easing;
    private long startTime;
    private double rawValue;

    public SmoothValue reset(float value, int key) {
        this.value = value;
        this.lastTime = System.nanoTime();
        return this;
    }

    public float update(float target, float speed, int key) {
        long now = System.nanoTime();
        float seconds = (now - lastTime) / 1.0E9F;
        lastTime = now;
        value += (target - value) * (1.0F - (float) Math.exp(-speed * seconds));
        return value;
    }

    public SmoothValue setFrom(float from, int key) {
        this.from = from;
        return this;
    }

    public SmoothValue setTo(float to, int key) {
        this.to = to;
        return this;
    }

    public SmoothValue setCurrent(double value, int key) {
        this.value = (float) value;
        return this;
    }

    public SmoothValue setSpeed(double speed, int key) {
        this.speed = speed;
        return this;
    }

    /**
     * Starts an animation from the current value to the target, over the seconds given; with
     * onlyOnChange, an animation to the same target is left running.
     */
    public void animateTo(double target, double seconds, Easings.Easing easing, boolean onlyOnChange, int key) {
        if (onlyOnChange && target == to) return;
        this.from = value;
        this.to = (float) target;
        this.duration = seconds;
        this.easing = easing;
        this.startTime = System.nanoTime();
    }

    public void update() {
        if (easing == null) return;
        double progress = duration <= 0.0 ? 1.0 : Math.min(1.0, (System.nanoTime() - startTime) / 1.0E9 * speed / duration);
        rawValue = from + (to - from) * progress;
        value = (float) (from + (to - from) * easing.ease(progress));
    }

    /**
     * The next update(target, seconds, easing) starts a new animation from the current value.
     */
    public void reset() {
        to = Float.NaN;
    }

    /**
     * Animates toward the target over the seconds given along the easing curve, and returns the
     * value now.
     */
    public float update(double target, float seconds, Easings.Easing easing) {
        animateTo(target, seconds, easing, true, 0);
        update();
        return value;
    }

    public SmoothValue setValue(double value) {
        this.value = (float) value;
        return this;
    }

    /**
     * How far the running animation has come, before its easing.
     */
    public double getRawValue() {
        return rawValue;
    }

    public float getValue() {
        return value;
    }
}
