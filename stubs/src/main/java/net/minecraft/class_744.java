// Stand-in for the host (Minecraft): the movement input.
package net.minecraft;

public class class_744 {
}
