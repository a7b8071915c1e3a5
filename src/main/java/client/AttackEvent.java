/*
 * An event that carries the entity the player attacks; handlers subscribed on the event bus
 * receive it and read the target back.
 */
package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;

/**
 * Posted when the player attacks an entity.
 */
@Environment(EnvType.CLIENT)
public class AttackEvent extends Event {
    private final class_1297 target;

    public AttackEvent(class_1297 target) {
        this.target = target;
    }

    public class_1297 getTarget() {
        return target;
    }
}
