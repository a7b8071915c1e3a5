package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Draws one element of the HUD.
 */
@Environment(EnvType.CLIENT)
public interface HudElement2 extends Module {
    void render(HudElement element, HudOverlay overlay);
}
