// Stand-in for the host (Minecraft): the queue of submitted render commands.
package net.minecraft;

public class class_11659 {
    public void method_73490(class_3879 model, Object state, class_4587 matrices, class_1921 renderLayer, int light, int overlay, int color, class_1058 sprite, int outlineColor, class_11683.class_11792 crumblingOverlay) {
    }
}
