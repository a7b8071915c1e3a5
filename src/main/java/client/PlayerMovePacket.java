package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Posted when the player's movement is sent to the server.
 */
@Environment(EnvType.CLIENT)
public class PlayerMovePacket extends Event {
}
