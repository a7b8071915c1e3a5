// Stand-in for the host (Minecraft): the client world.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    private final List<class_742> players = new ArrayList<>();
    private final class_631 chunkManager = new class_631(this);

    /**
     * Always empty here, since nothing adds to it; the game's client world fills it as players
     * join.
     */
    public List<class_742> method_18456() {
        return players;
    }

    public class_631 method_2935() {
        return chunkManager;
    }

    public static class class_5271 {
        private long field_24438;
        private long field_24439;

        public long method_217() {
            return field_24439;
        }
    }
}
