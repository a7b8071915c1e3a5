package client;

import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class MathUtils {
    private MathUtils() {
    }

    public static float randomRange(float min, float max) {
        return min + ThreadLocalRandom.current().nextFloat() * (max - min);
    }

    public static double randomDouble(double min, double max) {
        return min + ThreadLocalRandom.current().nextDouble() * (max - min);
    }

    public static double clamp(double min, double max, double value) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * A smooth wave in -1..1 that wanders with time; the seed sets where along it a caller reads.
     */
    public static double noise(int seed) {
        double t = System.currentTimeMillis() / 1000.0 + seed * 0.7;
        return (Math.sin(t * 1.3) + Math.sin(t * 2.1 + 1.7)) / 2.0;
    }
}
