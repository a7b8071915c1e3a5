/*
 * An immutable client-side event recording that the block at pos changed from oldState to state.
 * The constructor sets all three fields once, and the getters only return them, so a handler sees
 * exactly the values passed in.
 */
package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

@Environment(EnvType.CLIENT)
public class BlockStateChangeEvent extends Event {

    private final class_2680 state;
    private final class_2338 pos;
    private final class_2680 oldState;

    public class_2338 getPos()
    {
        return this.pos;
    }

    public class_2680 getState()
    {
        return this.state;
    }

    public BlockStateChangeEvent(class_2338 pos, class_2680 state, class_2680 oldState) {
        this.pos = pos;
        this.state = state;
        this.oldState = oldState;
    }

    public class_2680 getOldState()
    {
        return this.oldState;
    }
}
