// Stand-in for the host (Minecraft): how far and fast a living entity's limbs swing.
package net.minecraft;

public class class_8080 {
    private float pos;
    private float speed;

    public float method_48569() {
        return pos;
    }

    public float method_48566() {
        return speed;
    }
}
