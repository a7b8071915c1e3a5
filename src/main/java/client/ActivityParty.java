package client;

import com.sun.jna.Structure;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Native struct: the party of an activity: its id and size.
 */
@Structure.FieldOrder({"id", "currentSize", "maxSize"})
@Environment(EnvType.CLIENT)
public class ActivityParty extends Structure {
    public byte[] id = new byte[128];
    public int currentSize;
    public int maxSize;
}
