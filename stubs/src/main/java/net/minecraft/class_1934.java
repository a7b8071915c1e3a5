// Stand-in for the host (Minecraft): a game mode.
package net.minecraft;

public enum class_1934 {
    field_9219
}
