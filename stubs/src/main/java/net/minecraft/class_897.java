// Stand-in for the host (Minecraft): an entity renderer.
package net.minecraft;

public class class_897<T, S> {
}
