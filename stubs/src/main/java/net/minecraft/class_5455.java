// Stand-in for the host (Minecraft): the registries of a world.
package net.minecraft;

public class class_5455 {
}
