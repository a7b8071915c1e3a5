package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Base of the game's tick events; the events that are not ticks derive from {@link ClientEvent2}.
 */
@Environment(EnvType.CLIENT)
public class Event {
}
