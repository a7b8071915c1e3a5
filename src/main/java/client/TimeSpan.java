/*
 * Maps a native struct of two 64-bit integers, laid out start then end as given by FieldOrder.
 */
package client;

import com.sun.jna.Structure;

import java.lang.invoke.MethodHandles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

/**
 * Native struct holding a start and an end value
 */
@Structure.FieldOrder({"start", "end"})
@Environment(EnvType.CLIENT)
public class TimeSpan extends Structure {
    // A Java long maps to a signed 64-bit native field.
    public long start;
    public long end;

    public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 154704531);
}
