// Stand-in for the host (Minecraft): the camera render state.
package net.minecraft;

public class class_12075 {
}
