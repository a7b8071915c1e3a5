// Stand-in for the host (Minecraft): the text renderer.
package net.minecraft;

public class class_327 {
    /** Every character is six pixels wide here. */
    public int method_1727(String text) {
        return text.length() * 6;
    }
}
