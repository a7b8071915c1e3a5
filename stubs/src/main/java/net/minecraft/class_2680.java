// Stand-in for the host (Minecraft): a block state.
package net.minecraft;

public class class_2680 {
}
