// Stand-in for the host (Minecraft): the block model renderer.
package net.minecraft;

/**
 * Both methods draw nothing here, unlike the game, which writes the model's quads to the consumer.
 */
public class class_778 {
    public void method_3361(class_1920 world, java.util.List<class_10889> parts, class_2680 state, class_2338 pos, class_4587 matrices, class_4588 vertexConsumer, boolean cull, int overlay) {
    }

    public void method_3373(class_1920 world, java.util.List<class_10889> parts, class_2680 state, class_2338 pos, class_4587 matrices, class_4588 vertexConsumer, boolean cull, int overlay) {
    }
}
