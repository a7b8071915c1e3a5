/*
 * An empty Event subtype, registered for the client environment only.
 */
package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ClientEvent extends Event {}
