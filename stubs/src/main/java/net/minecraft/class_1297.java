// Stand-in for the host (Minecraft): an entity.
package net.minecraft;

public class class_1297 {
}
