package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Draws one element of the HUD.
 */
@Environment(EnvType.CLIENT)
public interface HudElementRenderer extends GameAccess {
    void render(HudElement element, HudOverlay overlay);
}
