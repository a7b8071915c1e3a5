// Stand-in for the host (Minecraft): a network packet.
package net.minecraft;

public interface class_2596 {
}
