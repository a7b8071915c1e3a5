// Stand-in for the host (Minecraft): the chat screen.
package net.minecraft;

public class class_408 extends class_437 {
}
