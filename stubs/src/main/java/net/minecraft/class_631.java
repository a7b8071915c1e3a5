// Stand-in for the host (Minecraft): the client's chunk manager.
package net.minecraft;

public class class_631 {
    private final class_1937 world;

    public class_631(class_1937 world) {
        this.world = world;
    }

    public class_2818 method_12126(int x, int z, boolean create) {
        return world.method_8497(x, z);
    }
}
