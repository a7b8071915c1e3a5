// Stand-in for the host (Minecraft): the connection to the server.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_634 {
    /** The chat lines sent to the server. */
    public final List<String> sent = new ArrayList<>();
    private final List<class_640> playerList = new ArrayList<>();

    public void method_45729(String message) {
        sent.add(message);
    }

    public Collection<class_640> method_2880() {
        return playerList;
    }
}
