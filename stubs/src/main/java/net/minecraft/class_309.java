// Stand-in for the host (Minecraft): the keyboard handler.
package net.minecraft;

public class class_309 {
    private String clipboard = "";

    public String method_1460() {
        return clipboard;
    }

    public void method_1455(String clipboard) {
        this.clipboard = clipboard;
    }
}
