// Stand-in for the host (Minecraft): a render layer.
package net.minecraft;

public class class_1921 {
}
