// Stand-in for the host (Minecraft): the singleplayer world list.
package net.minecraft;

public class class_526 extends class_437 {
    public class_526(class_437 parent) {
        super(class_2561.method_43470("Select World"));
    }
}
