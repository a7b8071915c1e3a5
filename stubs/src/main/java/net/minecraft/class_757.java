// Stand-in for the host (Minecraft): the game renderer.
package net.minecraft;

public class class_757 {
}
