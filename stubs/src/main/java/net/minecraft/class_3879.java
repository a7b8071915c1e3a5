// Stand-in for the host (Minecraft): a model.
package net.minecraft;

public class class_3879 {
}
