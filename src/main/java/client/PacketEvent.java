package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2596;

/**
 * Posted for each packet the client receives.
 */
@Environment(EnvType.CLIENT)
public class PacketEvent extends Event {
    private final class_2596 packet;

    public PacketEvent(class_2596 packet) {
        this.packet = packet;
    }

    public class_2596 getPacket() {
        return packet;
    }
}
