package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Posted when the world changes, so that state kept for the old one is dropped.
 */
@Environment(EnvType.CLIENT)
public class ResetEvent extends Event {
}
