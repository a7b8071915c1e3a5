// Stand-in for the host (Minecraft): a world.
package net.minecraft;

public class class_1937 {
    private float rainGradient;
    private float thunderGradient;
    private final class_5455 registries = new class_5455();

    public void method_8519(float rainGradient) {
        this.rainGradient = rainGradient;
    }

    public void method_8496(float thunderGradient) {
        this.thunderGradient = thunderGradient;
    }

    public boolean method_8419() {
        return rainGradient > 0.2F;
    }

    public boolean method_8546() {
        return method_8419() && thunderGradient > 0.9F;
    }

    /** The stand-in world loads no chunks: every block is air, in the dark, with no block entity. */
    public boolean method_8393(int chunkX, int chunkZ) {
        return false;
    }

    public class_2818 method_8497(int chunkX, int chunkZ) {
        return null;
    }

    public class_2680 method_8320(class_2338 pos) {
        return class_2246.field_10124.method_9564();
    }

    public class_2586 method_8321(class_2338 pos) {
        return null;
    }

    public int method_8314(class_1944 type, class_2338 pos) {
        return 0;
    }

    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26204() == class_2246.field_10124;
    }

    public int method_31600() {
        return 320;
    }

    /** With no chunks loaded, the top of every column is the bottom of the world. */
    public class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {
        return new class_2338(pos.method_10263(), -64, pos.method_10260());
    }

    public class_5455 method_30349() {
        return registries;
    }
}
