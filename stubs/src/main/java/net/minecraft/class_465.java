// Stand-in for the host (Minecraft): a screen of a container.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected class_1735 field_2787;
    protected final T field_2797;

    protected class_465(T handler, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    protected abstract void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType);
}
