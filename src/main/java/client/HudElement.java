package client;

import org.joml.Vector2f;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * One element of the HUD: where it is, how large it was drawn, whether it shows, and what draws
 * it.
 */
@Environment(EnvType.CLIENT)
public class HudElement {
    public final HudElementRenderer renderer;
    public final Vector2f position;
    public final Vector2f size = new Vector2f();
    public boolean visible = true;
    private final float scale = 1.0F;

    public HudElement(HudElementRenderer renderer, float x, float y) {
        this.renderer = renderer;
        this.position = new Vector2f(x, y);
    }

    public float getScale() {
        return scale;
    }
}
