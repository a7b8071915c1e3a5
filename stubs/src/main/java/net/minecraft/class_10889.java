// Stand-in for the host (Minecraft): a part of a block model.
package net.minecraft;

public interface class_10889 {
}
