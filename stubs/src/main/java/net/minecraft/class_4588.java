// Stand-in for the host (Minecraft): a vertex consumer.
package net.minecraft;

public interface class_4588 {
}
