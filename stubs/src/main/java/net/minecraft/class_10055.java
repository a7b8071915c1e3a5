// Stand-in for the host (Minecraft): the render state of a player.
package net.minecraft;

public class class_10055 extends class_10042 {
    public class_2561 field_53525;
}
