/*
 * Byte constants naming the stages of an event, from START at -1 up to RECIEVE at 4.
 */
package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class EventPhase {
   public static final byte START = -1;
   public static final byte PRE = 0;
   public static final byte ON = 1;
   public static final byte POST = 2;
   public static final byte SEND = 3;
   public static final byte RECIEVE = 4;
}
