// Stand-in for the host (Minecraft): what the crosshair is on.
package net.minecraft;

public abstract class class_239 {
}
