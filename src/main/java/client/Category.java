/*
 * The categories that modules are filed under. Each category shows a one-letter icon.
 */
package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum Category {
    COMBAT,
    MOVEMENT,
    RENDER,
    PLAYER,
    MISC,
    SPECIAL,
    hiddenCategory,
    internalCategory;

    /**
     * The category's icon: its initial.
     */
    public String getIcon(int key) {
        // The icon is the first character of the constant's name, so COMBAT gives "C" and
        // hiddenCategory gives a lowercase "h".
        return name().substring(0, 1);
    }
}
