// Stand-in for the host (Minecraft): the textures a player wears.
package net.minecraft;

public record class_8685(class_12079.class_10726 comp_1626, class_12079.class_10726 comp_1627, class_12079.class_10726 comp_1628, class_8685.class_7920 comp_1629, boolean comp_1630) {
    public enum class_7920 {
        field_41122,
        field_41123
    }
}
