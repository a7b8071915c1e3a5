/*
 * Holds one client-only integer, computed once when the class loads by passing this class and a
 * fixed constant to KeyProvider.derive.
 */
package client;

import java.lang.invoke.MethodHandles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

@Environment(value=EnvType.CLIENT)
public final class ClientConstants {
    public static final int salt = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 1067248650);

    private ClientConstants() {
    }
}
