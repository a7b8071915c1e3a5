// Stand-in for the host (Minecraft): a text field.
package net.minecraft;

public class class_342 {
    private final int x;
    private final int y;
    private String text = "";

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
    }

    public String method_1882() {
        return text;
    }

    public void method_1852(String text) {
        this.text = text;
    }

    public void method_1867(String text) {
        // This appends at the end with no cap, while Minecraft inserts at the cursor up to a
        // maximum length.
        this.text += text;
    }

    public void method_1872(boolean shiftKeyPressed) {
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }
}
