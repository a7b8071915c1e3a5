// Stand-in for the host (Minecraft): the game window.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1041 {
    /** The keys held down, by GLFW code. */
    public final Set<Integer> pressedKeys = new HashSet<>();

    public long method_4490() {
        return 1L;
    }

    public int method_4489() {
        return 1920;
    }

    public int method_4506() {
        return 1080;
    }

    public double method_4495() {
        return 2.0;
    }

    public int method_4486() {
        return (int) (method_4489() / method_4495());
    }

    public int method_4502() {
        return (int) (method_4506() / method_4495());
    }
}
