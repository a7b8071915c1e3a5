// Stand-in for the host (Minecraft): the chat screen.
package net.minecraft;

public class class_408 extends class_437 {
    protected class_342 field_2382;

    public class_408(String text) {
        super(class_2561.method_43470("Chat"));
        this.field_2382 = new class_342(new class_327(), 4, 228, 312, 12, class_2561.method_43470("Chat"));
        this.field_2382.method_1852(text);
    }

    public void method_44056(String text, boolean addToHistory) {
        // All text is sent as chat with no history, while Minecraft sends slash text as commands.
        field_22787.field_1724.field_3944.method_45729(text);
    }
}
