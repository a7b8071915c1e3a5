// Stand-in for the host (Minecraft): the in-game hud.
package net.minecraft;

public class class_329 {
    private final class_338 chatHud = new class_338();

    /** Draws the HUD behind the loading splash; the stand-in has none to draw. */
    public void method_72738() {
    }

    public class_338 method_1743() {
        return chatHud;
    }
}
