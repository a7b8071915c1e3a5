/*
 * Subclasses subscribe to the client event bus on construction, before their own constructor
 * bodies run.
 */
package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public abstract class EventSubscriberBase {

    public EventSubscriberBase()
    {
        Client.getEventBus().subscribe(this);
    }
}
