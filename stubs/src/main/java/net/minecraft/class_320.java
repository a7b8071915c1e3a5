// Stand-in for the host (Minecraft): the login session.
package net.minecraft;

public class class_320 {
}
