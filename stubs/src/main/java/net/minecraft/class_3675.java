// Stand-in for the host (Minecraft): the input utilities and key codes.
package net.minecraft;

public class class_3675 {
    public static final class class_306 {
    }
}
