// Stand-in for the host (Minecraft): the client world.
package net.minecraft;

public class class_638 extends class_1937 {
}
