package client;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Native callbacks that report how an activity call ended.
 */
@Environment(EnvType.CLIENT)
public final class ActivityCallbacks {
    private ActivityCallbacks() {
    }

    @Environment(EnvType.CLIENT)
    public interface UpdateActivityCallback extends Callback {
        void invoke(Pointer callbackData, int result);
    }
}
