// Stand-in for the host (Minecraft): a world.
package net.minecraft;

public class class_1937 {
    private float rainGradient;
    private float thunderGradient;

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
}
