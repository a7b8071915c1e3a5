// Stand-in for the host (Minecraft): a slot of a container.
package net.minecraft;

public class class_1735 {
    public final int field_7874;
    private class_1799 stack = class_1799.field_8037;

    public class_1735(int id) {
        this.field_7874 = id;
    }

    public class_1799 method_7677() {
        return stack;
    }

    public boolean method_7681() {
        return !stack.method_7960();
    }

    public void method_7673(class_1799 stack) {
        this.stack = stack;
    }
}
