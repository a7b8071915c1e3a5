// Stand-in for the host (Minecraft): the heightmaps of a chunk.
package net.minecraft;

public final class class_2902 {
    public enum class_2903 {
        field_13197
    }
}
