package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Base of the events posted on the event bus.
 */
@Environment(EnvType.CLIENT)
public class Event {
}
