// Stand-in for the host (Minecraft): the camera.
package net.minecraft;

public class class_4184 {
    private boolean field_18719;
    private float yaw;
    private float pitch;
    private class_243 pos = new class_243(0, 0, 0);

    public void method_19321(class_1937 world, class_1297 entity, boolean thirdPerson, boolean inverseView, float tickProgress) {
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
