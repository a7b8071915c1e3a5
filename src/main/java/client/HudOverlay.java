package client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

/**
 * The client's HUD: holds its elements, draws them each frame, and gives them its look.
 */
@Environment(EnvType.CLIENT)
@ModuleInfo(name = "HUD", category = Category.hiddenCategory, autoEnabled = true)
public class HudOverlay extends Module {
    public final NumberSetting scale = new NumberSetting(this, "Scale", 1.0F, 0.5F, 2.0F, 0.1F, 0);
    public final ConditionalBehavior showAll = new ConditionalBehavior(this, "Show All", false);
    public final ConditionalBehavior debugToggle = new ConditionalBehavior(this, "Debug", false);
    /**
     * The health widget's element; its scale sizes the module list.
     */
    public final HudElement healthWidget = new HudElement(null, 0.0F, 0.0F);
    private final List<HudElement> elements = List.of(new HudElement(new AnimatedListRenderer(), 4.0F, 4.0F));

    /**
     * Draws every element into the frame's context; called from the game's HUD rendering.
     */
    public void render(class_332 context) {
        if (!isEnabled()) return;
        RenderState.context = context;
        for (HudElement element : elements) element.renderer.render(element, this);
    }

    public void drawBackground(float x, float y, float width, float height, float radius, float alpha) {
        RenderUtil.Render2D.roundedRect(x, y, width, height, ColorUtil.rgba(0, 0, 0, Math.round(alpha * 140.0F)), radius);
    }

    public void drawColoredPanel(float x, float y, float width, float height, float radius, float alpha, int color, int key) {
        drawGradientRect(x, y, width, height, radius, radius, radius, radius, alpha, color, key);
    }

    public void drawGradientRect(float x, float y, float width, float height, float topLeft, float topRight, float bottomLeft,
            float bottomRight, float alpha, int color, int key) {
        RenderUtil.Render2D.roundedRect(x, y, width, height, ColorUtil.withAlpha(color, Math.round(alpha * 140.0F)), topLeft);
    }

    public int getBlendedColor(int key) {
        return ColorUtil.defaultColor;
    }

    /**
     * The HUD's text colour, white, at the alpha given (0 to 1).
     */
    public int getTextColor(float alpha) {
        return ColorUtil.white(Math.round(alpha * 255.0F));
    }

    public int fadeColor(float alpha) {
        return ColorUtil.withAlpha(getBlendedColor(0), Math.round(alpha * 255.0F));
    }
}
