// Stand-in for the host (Minecraft): a matrix stack.
package net.minecraft;

public class class_4587 {
    public static final class class_4665 {
    }
}
