/*
 * Non-instantiable holder whose only member is a static int derived, when the class initializes,
 * from its own class and a fixed constant.
 */
package client;

import java.lang.invoke.MethodHandles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public final class Flags
{
    private Flags() {}
    public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), -392383237);
}
