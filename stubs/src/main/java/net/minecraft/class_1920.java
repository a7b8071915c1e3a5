// Stand-in for the host (Minecraft): a view of the blocks of a world.
package net.minecraft;

public interface class_1920 {
}
