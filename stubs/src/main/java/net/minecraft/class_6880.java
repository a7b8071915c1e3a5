// Stand-in for the host (Minecraft): a registry entry.
package net.minecraft;

public interface class_6880<T> {
}
