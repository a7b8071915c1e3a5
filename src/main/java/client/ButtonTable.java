package client;

import com.sun.jna.Structure;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Native struct: the two buttons of an activity: labels and links, as UTF-8 bytes.
 */
@Structure.FieldOrder({"firstLabel", "firstUrl", "secondLabel", "secondUrl"})
@Environment(EnvType.CLIENT)
public class ButtonTable extends Structure {
    public byte[] firstLabel = new byte[32];
    public byte[] firstUrl = new byte[128];
    public byte[] secondLabel = new byte[32];
    public byte[] secondUrl = new byte[128];
}
