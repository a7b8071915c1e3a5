// Stand-in for the host (Minecraft): an arm, left or right.
package net.minecraft;

public enum class_1306 {
    field_6182,
    field_6183
}
