// Stand-in for the host (Minecraft): a key binding.
package net.minecraft;

public class class_304 {
    private final class_3675.class_306 field_1655;

    public class_304(String id, int code) {
        this.field_1655 = new class_3675.class_306(code);
    }

    public boolean method_1417(class_11908 input) {
        return input.method_74228() == field_1655.method_1444();
    }
}
