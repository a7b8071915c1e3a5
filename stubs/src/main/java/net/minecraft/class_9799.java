// Stand-in for the host (Minecraft): a buffer that vertices are written to.
package net.minecraft;

public class class_9799 implements AutoCloseable {
    private final int size;

    public class_9799(int size) {
        this.size = size;
    }

    public void method_60809() {
    }

    @Override
    public void close() {
    }
}
