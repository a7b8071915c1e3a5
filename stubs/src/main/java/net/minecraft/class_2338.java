// Stand-in for the host (Minecraft): a block position.
package net.minecraft;

public class class_2338 {
}
