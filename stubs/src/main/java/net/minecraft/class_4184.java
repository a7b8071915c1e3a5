// Stand-in for the host (Minecraft): the camera.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private boolean field_18719;
    private float yaw;
    private float pitch;
    private class_243 pos = new class_243(0, 0, 0);

    public class_243 method_71156() {
        return pos;
    }

    public float method_19330() {
        return yaw;
    }

    public float method_19329() {
        return pitch;
    }

    public Quaternionf method_23767() {
        return new Quaternionf().rotationYXZ((float) Math.toRadians(-yaw), (float) Math.toRadians(pitch), 0.0F);
    }

    public void method_19321(class_1937 world, class_1297 entity, boolean thirdPerson, boolean inverseView, float tickProgress) {
        // Only the third-person flag is stored, while Minecraft also moves and turns the camera
        // with the entity.
        this.field_18719 = thirdPerson;
    }

    protected void method_19325(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    protected void method_19322(class_243 pos) {
        this.pos = pos;
    }
}
