// Stand-in for the host (Minecraft): the options screen.
package net.minecraft;

public class class_429 extends class_437 {
    public class_429(class_437 parent, class_315 options) {
        super(class_2561.method_43470("Options"));
    }
}
