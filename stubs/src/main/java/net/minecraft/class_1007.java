// Stand-in for the host (Minecraft): the player renderer.
package net.minecraft;

public class class_1007 {
}
