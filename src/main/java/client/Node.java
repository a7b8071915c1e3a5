package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * A part of a {@link ConditionalAction}: its primary, then and else parts.
 */
@Environment(EnvType.CLIENT)
public interface Node {
}
