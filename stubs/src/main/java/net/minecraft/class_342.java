// Stand-in for the host (Minecraft): a text field.
package net.minecraft;

public class class_342 {
}
