// Stand-in for the host (Minecraft): the packet that uses the item in a hand.
package net.minecraft;

public class class_2886 implements class_2596 {
    private final class_1268 hand;
    private final int sequence;
    private final float yaw;
    private final float pitch;

    public class_2886(class_1268 hand, int sequence, float yaw, float pitch) {
        this.hand = hand;
        this.sequence = sequence;
        this.yaw = yaw;
        this.pitch = pitch;
    }
}
