// Stand-in for the host (Minecraft): a player on the client.
package net.minecraft;

public class class_742 extends class_1657 {
}
