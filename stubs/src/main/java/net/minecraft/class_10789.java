// Stand-in for the host (Minecraft): the type of a uniform.
package net.minecraft;

public enum class_10789 {
    field_60031
}
