// Stand-in for the host (Minecraft): an NBT element.
package net.minecraft;

public interface class_2520 {
}
