// Stand-in for the host (Minecraft): a living entity.
package net.minecraft;

public class class_1309 extends class_1297 {
    public float field_6212;
    public float field_6250;
    public int field_6235;
    public final class_8080 field_42108 = new class_8080();
    /**
     * Never set; stays zero.
     */
    private float bodyYaw;
    private float headYaw;
    private final class_1799[] hands = {class_1799.field_8037, class_1799.field_8037};

    public class_1309(class_1937 world) {
        super(world);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands[hand.ordinal()];
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        hands[hand.ordinal()] = stack;
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public class_1799 method_6079() {
        return method_5998(class_1268.field_5810);
    }

    public float method_73188() {
        return bodyYaw;
    }

    public float method_5791() {
        return headYaw;
    }

    /**
     * Empty here, as are the three below; the game's versions update the entity.
     */
    protected void method_6043() {
    }

    public void method_6091(class_243 movement) {
    }

    public void method_6007() {
    }

    public void method_5773() {
    }
}
