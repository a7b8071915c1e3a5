// Stand-in for the host (Minecraft): the player model.
package net.minecraft;

public class class_591 extends class_3879 {
    public void method_62110(class_10055 state) {
    }
}
