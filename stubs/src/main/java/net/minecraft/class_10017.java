// Stand-in for the host (Minecraft): the render state of an entity.
package net.minecraft;

public class class_10017 {
    public class_1299<?> field_58171;
    public class_2561 field_53337;
}
