// Stand-in for the host (Minecraft): an end crystal.
package net.minecraft;

public class class_1511 extends class_1297 {
    public class_1511(class_1937 world) {
        super(world);
    }
}
