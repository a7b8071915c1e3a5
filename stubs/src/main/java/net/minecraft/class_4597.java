// Stand-in for the host (Minecraft): what hands out vertex consumers by render layer.
package net.minecraft;

public interface class_4597 {
    class_4588 method_73477(class_1921 layer);

    static class_4598 method_22991(class_9799 buffer) {
        return new class_4598();
    }

    class class_4598 implements class_4597 {
        /** Draws what was written to the consumers it handed out. */
        public void method_22993() {
        }

        @Override
        public class_4588 method_73477(class_1921 layer) {
            return null;
        }
    }
}
