package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * A key pressed with no screen open.
 */
@Environment(EnvType.CLIENT)
public class KeyPressEvent extends Event {
    private final int key;

    public KeyPressEvent(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    /**
     * Posts this event on the client's event bus.
     */
    public void hook() {
        Client.getEventBus().post(this);
    }
}
