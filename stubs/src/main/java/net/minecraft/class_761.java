// Stand-in for the host (Minecraft): the world renderer.
package net.minecraft;

public class class_761 {
    private int reloads;

    public void method_3279() {
        reloads++;
    }

    public int reloads() {
        return reloads;
    }
}
