// Stand-in for the host (Minecraft): the context that a screen draws with.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;

public class class_332 {
    private final int width;
    private final int height;
    /** The texts drawn, in order. */
    public final List<String> texts = new ArrayList<>();
    /** How many rectangles were filled. */
    public int fills;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    /** Blurs what was drawn so far, behind what comes next. */
    public void method_71048() {
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills++;
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        texts.add(text);
    }
}
