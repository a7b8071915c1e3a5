// Stand-in for the host (Minecraft): the model command renderer.
package net.minecraft;

public class class_11683 {
    public static final class class_11792 {
    }
}
