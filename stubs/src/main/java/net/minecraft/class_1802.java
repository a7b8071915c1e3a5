// Stand-in for the host (Minecraft): the items.
package net.minecraft;

public final class class_1802 {
    /**
     * These items are never registered here, unlike Minecraft's.
     */
    public static final class_1792 field_8162 = new class_1792();
    public static final class_1792 field_8301 = new class_1792();
    public static final class_1792 field_27051 = new class_1792();
    public static final class_1792 field_8705 = new class_1792();
    public static final class_1792 field_17525 = new class_1792();
}
