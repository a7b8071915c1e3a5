// Stand-in for the host (blaze3d): the layout of a vertex.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum class_5596 {
        field_27379,
        field_27382,
        field_29344
    }
}
