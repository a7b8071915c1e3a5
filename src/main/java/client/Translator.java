package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Names of the keys that modules are bound to.
 */
@Environment(EnvType.CLIENT)
public final class Translator {
    private Translator() {
    }

    /**
     * The name of a GLFW key code: its character for the printable keys, F1 to F25 for the
     * function keys, the code itself for the others.
     */
    public static String getKeyName(int keyCode, int key) {
        if (keyCode >= 32 && keyCode <= 96) return String.valueOf((char) keyCode);
        if (keyCode >= 290 && keyCode <= 314) return "F" + (keyCode - 289);
        return String.valueOf(keyCode);
    }
}
