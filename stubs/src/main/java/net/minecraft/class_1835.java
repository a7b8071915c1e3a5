// Stand-in for the host (Minecraft): the trident item.
package net.minecraft;

public class class_1835 {
}
