// Stand-in for the host (Minecraft): the game's vertex formats.
package net.minecraft;

import com.mojang.blaze3d.vertex.VertexFormat;

public final class class_290 {
    public static final VertexFormat field_60033 = new VertexFormat();
    public static final VertexFormat field_1575 = new VertexFormat();
    public static final VertexFormat field_1576 = new VertexFormat();
    public static final VertexFormat field_1592 = new VertexFormat();
}
