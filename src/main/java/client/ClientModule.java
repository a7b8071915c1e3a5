/*
 * Registers a client-only module named BetterTrident in the combat category; its constructor runs
 * the base constructor and then computes a value from salt that nothing reads.
 */
package client;

import java.lang.invoke.MethodHandles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

@Environment(value=EnvType.CLIENT)
@ModuleInfo(name = "BetterTrident", category = Category.COMBAT)
public class ClientModule
extends BaseModule {
    public static final int salt = KeyProvider.derive(MethodHandles.lookup().lookupClass(), -274890402);

    public ClientModule() {
        super();
        // keyed value whose result is discarded
        int n = ((salt + Integer.rotateRight(0x62FAA4A8 ^ 0x9C9027EF, (0x9C9027EF & 0xF) + 5) | 0x9C9027EF) ^ 0x92982160) + 727847175;
    }
}
