/*
 * Holds a shared, public, mutable static scale that starts at 1.0; key is derived from the class
 * at load, and the constructor only computes a local from it.
 */
package client;

import java.lang.invoke.MethodHandles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public class ScaleHolder implements GameAccess {

    public static final int key = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 1017453870);

    public static float scale = 1E0F;

    public ScaleHolder()
    {
        int value = ((key + Integer.rotateRight(0x526fd438 ^ 0x8de468ec, (0x8de468ec & 0xf) + 5) | 0x8de468ec) ^ 0xc916a5a6)
                - 1401859708;
    }
}
