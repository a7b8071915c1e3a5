package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_4587;

/**
 * Posted before the item in a hand is placed for drawing in first person; a handler that places it
 * itself cancels the event.
 */
@Environment(EnvType.CLIENT)
public class HeldItemState extends Event implements Cancellable {
    private final class_1268 hand;
    private final class_1306 arm;
    private final class_4587 matrices;
    private final float swingProgress;
    private boolean cancelled;

    public HeldItemState(class_1268 hand, class_1306 arm, class_4587 matrices, float swingProgress) {
        this.hand = hand;
        this.arm = arm;
        this.matrices = matrices;
        this.swingProgress = swingProgress;
    }

    public class_1268 getHand() {
        return hand;
    }

    public class_1306 getArm() {
        return arm;
    }

    public class_4587 getMatrices() {
        return matrices;
    }

    public float getSwingProgress() {
        return swingProgress;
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
