package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Posted when the held items' swing is timed; a handler that sets the swing's speed cancels the
 * event so that its speed is used.
 */
@Environment(EnvType.CLIENT)
public class ItemRenderEvent extends Event implements Cancellable {
    private float animation;
    private boolean cancelled;

    public void setAnimation(float animation) {
        this.animation = animation;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }
}
