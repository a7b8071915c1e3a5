// Stand-in for the host (Minecraft): the assets a player wears.
package net.minecraft;

public final class class_12079 {
    public static final class class_10726 {
        private final class_2960 id;

        public class_10726(class_2960 id) {
            this.id = id;
        }

        public class_2960 comp_3627() {
            return id;
        }
    }
}
