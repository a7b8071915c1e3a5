// Stand-in for the host (Minecraft): a registry entry.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    record class_6881<T>(T comp_349) implements class_6880<T> {
    }
}
