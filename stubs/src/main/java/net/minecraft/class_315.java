// Stand-in for the host (Minecraft): the game options.
package net.minecraft;

public class class_315 {
    public final class_304 field_1869 = new class_304("key.drop", 81);
    private final class_7172<Double> gamma = new class_7172<>(0.5);
    private final class_7172<Integer> viewDistance = new class_7172<>(12);

    public class_7172<Double> method_42495() {
        return gamma;
    }

    public class_7172<Integer> method_42503() {
        return viewDistance;
    }
}
