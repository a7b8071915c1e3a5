// Stand-in for the host (Minecraft): a mob spawner's block entity.
package net.minecraft;

public class class_2636 extends class_2586 {
    public class_2487 method_38244(class_5455 registries) {
        return new class_2487();
    }
}
