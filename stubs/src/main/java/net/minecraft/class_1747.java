// Stand-in for the host (Minecraft): the item of a block.
package net.minecraft;

public class class_1747 extends class_1792 {
}
