// Stand-in for the host (Minecraft): the packet that tells an entity's status.
package net.minecraft;

public class class_2663 implements class_2596 {
    private final int entityId;
    private final byte status;

    public class_2663(int entityId, byte status) {
        this.entityId = entityId;
        this.status = status;
    }

    public byte method_11470() {
        return status;
    }

    public class_1297 method_11469(class_1937 world) {
        return null;
    }
}
