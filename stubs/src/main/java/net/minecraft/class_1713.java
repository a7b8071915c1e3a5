// Stand-in for the host (Minecraft): how a slot is clicked.
package net.minecraft;

public enum class_1713 {
    field_7794,
    field_7795
}
