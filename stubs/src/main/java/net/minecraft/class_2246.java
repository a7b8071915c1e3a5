// Stand-in for the host (Minecraft): the blocks.
package net.minecraft;

/**
 * Registers only four blocks, unlike Minecraft, whose block list holds every block in the game.
 */
public final class class_2246 {
    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10340 = register("stone");
    public static final class_2248 field_10442 = register("diamond_ore");
    public static final class_2248 field_10260 = register("spawner");

    private static class_2248 register(String path) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", path), new class_2248());
    }
}
