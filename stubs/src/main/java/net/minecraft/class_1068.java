// Stand-in for the host (Minecraft): the default skins.
package net.minecraft;

import java.util.UUID;

public final class class_1068 {
    public static class_8685 method_4648(UUID id) {
        // Only steve or alex here, picked by parity.
        boolean slim = (id.hashCode() & 1) == 1;
        class_12079.class_10726 body = new class_12079.class_10726(class_2960.method_60655("minecraft", slim ? "entity/player/slim/alex" : "entity/player/wide/steve"));
        return new class_8685(body, null, null, slim ? class_8685.class_7920.field_41123 : class_8685.class_7920.field_41122, true);
    }
}
