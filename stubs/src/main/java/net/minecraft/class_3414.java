// Stand-in for the host (Minecraft): a sound event.
package net.minecraft;

public class class_3414 {
}
