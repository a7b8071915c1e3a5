// Stand-in for the host (Minecraft): a matrix stack.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Matrix4f matrix = new Matrix4f();

    public void method_46416(float x, float y, float z) {
        matrix.translate(x, y, z);
    }

    public void method_22904(double x, double y, double z) {
        matrix.translate((float) x, (float) y, (float) z);
    }

    public void method_22907(Quaternionf rotation) {
        matrix.rotate(rotation);
    }

    public static final class class_4665 {
    }
}
