// Stand-in for the host (Minecraft): a reload of the game's resources.
package net.minecraft;

public interface class_4011 {
    float method_18229();

    boolean method_18787();

    /** Throws the reload's failure, if it failed. */
    void method_18849();
}
