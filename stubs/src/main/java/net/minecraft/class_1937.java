// Stand-in for the host (Minecraft): a world.
package net.minecraft;

public class class_1937 {
}
