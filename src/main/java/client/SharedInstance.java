/*
 * A Module that keeps the most recently constructed instance in a static field; getInstance
 * returns it, or null until the first construction.
 */
package client;

import java.lang.invoke.MethodHandles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public class SharedInstance extends Module {
    public static final int key = KeyProvider.derive(MethodHandles.lookup().lookupClass(), -1111696666);

    private static SharedInstance instance;

    public SharedInstance()
    {
        super();
        int value = ((key + Integer.rotateRight(0x60ec0130 ^ 0xa5d2ffbc, (0xa5d2ffbc & 0xf) + 5) | 0xa5d2ffbc) ^ 0x19ec6271)
                - 960121080;
        // Each new construction replaces the stored instance.
        instance = this;
    }

    public static SharedInstance getInstance()
    {
        return instance;
    }
}
