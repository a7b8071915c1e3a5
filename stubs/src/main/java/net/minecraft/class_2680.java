// Stand-in for the host (Minecraft): a block state.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    /** Only air is not a full cube here. */
    public boolean method_26234(class_1937 world, class_2338 pos) {
        return block != class_2246.field_10124;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }
}
