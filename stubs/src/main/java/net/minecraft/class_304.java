// Stand-in for the host (Minecraft): a key binding.
package net.minecraft;

public class class_304 {
}
