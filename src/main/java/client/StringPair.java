/*
 * Holds two strings fixed at construction, for Java serialization.
 */
package client;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public class StringPair implements Serializable {
    private final String first;
    private final String second;

    /**
     * The constructor takes second before first, so a caller that swaps the arguments gets the two
     * values stored the other way round.
     */
    protected StringPair(String second, String first, int z) {
        this.first = first;
        this.second = second;
    }

    public static final int seed = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 385813230);
}
