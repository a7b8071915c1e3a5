// Stand-in for the host (Minecraft): a matrix stack.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();
    private Matrix4f matrix = new Matrix4f();

    public void method_22903() {
        stack.push(method_23760());
        matrix = new Matrix4f(matrix);
    }

    public void method_22909() {
        matrix = stack.pop().method_23761();
    }

    public class_4665 method_23760() {
        return new class_4665(matrix);
    }

    public void method_22905(float x, float y, float z) {
        matrix.scale(x, y, z);
    }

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
        /**
         * Only the position matrix is held, while Minecraft's entry also keeps a normal matrix
         * that rotations and scales update.
         */
        private final Matrix4f position;

        class_4665(Matrix4f position) {
            this.position = position;
        }

        public Matrix4f method_23761() {
            return position;
        }
    }
}
