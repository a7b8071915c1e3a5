// Stand-in for the host (Minecraft): a loaded chunk of a world.
package net.minecraft;

public class class_2818 {
    private final class_1937 world;
    private final class_1923 pos;

    public class_2818(class_1937 world, class_1923 pos) {
        this.world = world;
        this.pos = pos;
    }

    public boolean method_12223() {
        return false;
    }

    public class_1923 method_12004() {
        return pos;
    }

    /**
     * The bottom of -64 and the height of 384 are fixed here, while Minecraft reads them from the
     * world.
     */
    public int method_31607() {
        return -64;
    }

    public int method_31605() {
        return 384;
    }

    public class_2680 method_8320(class_2338 pos) {
        return world.method_8320(pos);
    }

    public class_2586 method_8321(class_2338 pos) {
        return world.method_8321(pos);
    }
}
