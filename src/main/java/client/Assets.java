package client;

import com.sun.jna.Structure;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Native struct: the images of an activity and their hover texts, as UTF-8 bytes.
 */
@Structure.FieldOrder({"largeImage", "largeText", "smallImage", "smallText"})
@Environment(EnvType.CLIENT)
public class Assets extends Structure {
    public byte[] largeImage = new byte[128];
    public byte[] largeText = new byte[128];
    public byte[] smallImage = new byte[128];
    public byte[] smallText = new byte[128];
}
