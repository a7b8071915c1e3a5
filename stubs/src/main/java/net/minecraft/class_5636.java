// Stand-in for the host (Minecraft): what the camera is submerged in.
package net.minecraft;

public enum class_5636 {
}
