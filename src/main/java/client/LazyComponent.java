/*
 * A Module subclass whose get looks up its registered instance in ModuleRegistry, passing the int
 * argument masked and xored with fixed constants rather than as is.
 */
package client;

import java.lang.invoke.MethodHandles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public class LazyComponent extends Module {

    public static final int key = KeyProvider.derive(MethodHandles.lookup().lookupClass(),-2010999737);

    public static LazyComponent get(int j) {
        return ModuleRegistry.getModule(LazyComponent.class, j & 0xe35a82cb ^ 0xac741e6e);
    }
}
