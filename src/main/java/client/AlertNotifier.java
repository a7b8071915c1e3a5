package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

/**
 * Tells the player something: the message shows as a line in chat.
 */
@Environment(EnvType.CLIENT)
public final class AlertNotifier implements GameAccess {
    @Environment(EnvType.CLIENT)
    public enum Type {
        INFO
    }

    private AlertNotifier() {
    }

    public static void post(String message, Type type, class_1799 icon, int key) {
        if (mc.field_1724 != null) mc.field_1705.method_1743().method_1812(class_2561.method_43470(message));
    }
}
