// Stand-in for the host (Minecraft): a living entity.
package net.minecraft;

public class class_1309 extends class_1297 {
}
