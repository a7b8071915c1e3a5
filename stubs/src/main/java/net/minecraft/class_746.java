// Stand-in for the host (Minecraft): the local player.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
    public final class_634 field_3944 = new class_634();

    public class_746(class_638 world, GameProfile profile) {
        super(world, profile);
    }

    /**
     * Ignores overlay and always posts to chat, where the game shows overlay messages above the
     * hotbar.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        class_310.method_1551().field_1705.method_1743().method_1812(message);
    }
}
