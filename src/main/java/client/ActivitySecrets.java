package client;

import com.sun.jna.Structure;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Native struct: the secrets of an activity, as UTF-8 bytes.
 */
@Structure.FieldOrder({"match", "join", "spectate"})
@Environment(EnvType.CLIENT)
public class ActivitySecrets extends Structure {
    public byte[] match = new byte[128];
    public byte[] join = new byte[128];
    public byte[] spectate = new byte[128];
}
