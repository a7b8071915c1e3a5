// Stand-in for the host (Minecraft): a stack of items.
package net.minecraft;

public final class class_1799 {
    /**
     * The empty stack holds a null item here, while Minecraft's holds air.
     */
    public static final class_1799 field_8037 = new class_1799(null);
    private final class_1792 item;
    private int popTime;

    public class_1799(class_1935 item) {
        this.item = item == null ? null : item.method_8389();
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    public boolean method_7960() {
        return item == null;
    }

    public int method_7965() {
        return popTime;
    }
}
