// Stand-in for the host (Minecraft): the fog applied for a status effect.
package net.minecraft;

public class class_7286 {
}
