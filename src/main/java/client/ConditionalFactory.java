/*
 * Builds a Behavior from a boolean-condition supplier and an int; the key constant is derived from
 * this interface's own class.
 */
package client;

import java.lang.invoke.MethodHandles;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public interface ConditionalFactory {
    int key= KeyProvider.derive(MethodHandles.lookup().lookupClass(),-1468863294);
    Behavior<?> create(Supplier<Boolean> condition, int j);
}
