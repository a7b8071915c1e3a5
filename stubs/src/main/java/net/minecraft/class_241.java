// Stand-in for the host (Minecraft): a two-component vector.
package net.minecraft;

public class class_241 {
}
