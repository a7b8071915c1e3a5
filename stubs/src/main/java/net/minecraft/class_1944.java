// Stand-in for the host (Minecraft): a kind of light, sky or block.
package net.minecraft;

public enum class_1944 {
    field_9284,
    field_9282
}
