package client;

import java.util.Set;

import org.lwjgl.glfw.GLFW;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_7923;

/**
 * Renders the chosen blocks opaque and every other block see-through.
 */
@Environment(EnvType.CLIENT)
@ModuleInfo(name = "Xray", category = Category.RENDER, key = GLFW.GLFW_KEY_X)
public class XrayModule extends Module {
    private static final Set<String> BLOCKS = Set.of(
            "minecraft:coal_ore", "minecraft:deepslate_coal_ore", "minecraft:iron_ore", "minecraft:deepslate_iron_ore",
            "minecraft:copper_ore", "minecraft:deepslate_copper_ore", "minecraft:gold_ore", "minecraft:deepslate_gold_ore",
            "minecraft:redstone_ore", "minecraft:deepslate_redstone_ore", "minecraft:lapis_ore", "minecraft:deepslate_lapis_ore",
            "minecraft:diamond_ore", "minecraft:deepslate_diamond_ore", "minecraft:emerald_ore", "minecraft:deepslate_emerald_ore",
            "minecraft:nether_gold_ore", "minecraft:nether_quartz_ore", "minecraft:ancient_debris", "minecraft:spawner");

    public final NumberSetting opacity = new NumberSetting(this, "Opacity", 60.0F, 0.0F, 255.0F, 1.0F, 0);

    public static XrayModule getInstance() {
        return ModuleRegistry.getModule(XrayModule.class, 0);
    }

    /**
     * The alpha (0..255) a block renders with while xray is on: opaque for a chosen block, the
     * opacity setting for any other; -1 leaves it unchanged.
     */
    public static int getBlockAlpha(class_2680 state, class_2338 pos) {
        XrayModule xray = getInstance();
        if (xray == null || !xray.isEnabled()) return -1;
        if (BLOCKS.contains(String.valueOf(class_7923.field_41175.method_10221(state.method_26204())))) return 255;
        return Math.round(xray.opacity.getValue());
    }

    /**
     * The world's chunks are built again so that the new alphas show.
     */
    @Override
    protected void onEnable(int key) {
        mc.field_1769.method_3279();
    }

    @Override
    protected void onDisable(int key) {
        mc.field_1769.method_3279();
    }
}
