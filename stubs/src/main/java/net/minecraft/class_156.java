// Stand-in for the host (Minecraft): the game's utilities.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class class_156 {
    public static long method_658() {
        return System.nanoTime() / 1_000_000L;
    }

    /** A function that keeps each result it has given. */
    public static <T, R> Function<T, R> method_34866(Function<T, R> function) {
        Map<T, R> results = new HashMap<>();
        return key -> results.computeIfAbsent(key, function);
    }
}
