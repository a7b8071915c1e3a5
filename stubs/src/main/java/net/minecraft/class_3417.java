// Stand-in for the host (Minecraft): the sound events.
package net.minecraft;

public final class class_3417 {
    public static final class_6880<class_3414> field_14725 = new class_6880.class_6881<>(new class_3414());
}
