// Stand-in for the host (Minecraft): the chat hud.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    /** The lines shown in chat. */
    public final List<String> messages = new ArrayList<>();

    public void method_1812(class_2561 message) {
        messages.add(message.getString());
    }
}
