// Stand-in for the host (Minecraft): a block.
package net.minecraft;

public class class_2248 implements class_1935 {
    private final class_2680 defaultState = new class_2680(this);
    private final class_1747 item = new class_1747();

    public class_2680 method_9564() {
        return defaultState;
    }

    @Override
    public class_1792 method_8389() {
        // Each block gets its own new block item here, air included, while Minecraft gives air the
        // air item.
        return item;
    }
}
