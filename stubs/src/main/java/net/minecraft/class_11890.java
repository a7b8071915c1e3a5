// Stand-in for the host (Minecraft): an entity drawn like a player.
package net.minecraft;

public abstract class class_11890 extends class_1309 {
    protected class_11890(class_1937 world) {
        super(world);
    }
}
