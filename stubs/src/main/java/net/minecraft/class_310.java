// Stand-in for the host (Minecraft): the game client.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_761 field_1769 = new class_761();
    public final class_757 field_1773 = new class_757();
    public class_239 field_1765;
    private class_4071 overlay;
    public final class_329 field_1705 = new class_329();
    public final class_309 field_1774 = new class_309();
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();
    private final class_276 framebuffer = new class_276(window.method_4489(), window.method_4506());
    private final class_1060 textureManager = new class_1060();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_276 method_1522() {
        return framebuffer;
    }

    public class_4071 method_18506() {
        return overlay;
    }

    public void method_18502(class_4071 overlay) {
        this.overlay = overlay;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    /** Schedules the game's stop; the stand-in runs no game loop, so nothing is left to stop. */
    public void method_1592() {
    }

    /** Hands the task to the game's thread; the stand-in runs no game loop, so it runs at once. */
    public void execute(Runnable task) {
        task.run();
    }

    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) screen.method_25423(this, 320, 240);
    }
}
