// Stand-in for the host (Minecraft): a living entity renderer.
package net.minecraft;

public class class_922<T, S, M> extends class_897<T, S> {
}
