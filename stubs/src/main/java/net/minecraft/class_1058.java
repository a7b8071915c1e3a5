// Stand-in for the host (Minecraft): a sprite.
package net.minecraft;

public class class_1058 {
}
