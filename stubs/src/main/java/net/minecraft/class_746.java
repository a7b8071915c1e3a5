// Stand-in for the host (Minecraft): the local player.
package net.minecraft;

public class class_746 extends class_742 {
}
