// Stand-in for the host (Minecraft): the keyboard handler.
package net.minecraft;

public class class_309 {
}
