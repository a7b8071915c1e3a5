package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Posted once at the start of every client tick.
 */
@Environment(EnvType.CLIENT)
public class TickEvent extends Event {
}
