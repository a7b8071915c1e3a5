// Stand-in for the host (Minecraft): the status effects.
package net.minecraft;

public class class_1294 {
    public static final class_6880<class_1291> field_5919 = new class_6880.class_6881<>(new class_1291());
    public static final class_6880<class_1291> field_38092 = new class_6880.class_6881<>(new class_1291());
}
