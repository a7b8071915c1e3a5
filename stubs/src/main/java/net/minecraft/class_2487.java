// Stand-in for the host (Minecraft): an NBT compound.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 implements class_2520 {
    /**
     * Nothing can add entries here, so every lookup finds nothing, while Minecraft's compound has
     * put methods.
     */
    private final Map<String, Object> entries = new HashMap<>();

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public Optional<class_2487> method_10562(String key) {
        return entries.get(key) instanceof class_2487 compound ? Optional.of(compound) : Optional.empty();
    }

    public Optional<class_2499> method_10554(String key) {
        return entries.get(key) instanceof class_2499 list ? Optional.of(list) : Optional.empty();
    }

    public Optional<String> method_10558(String key) {
        return entries.get(key) instanceof String text ? Optional.of(text) : Optional.empty();
    }
}
