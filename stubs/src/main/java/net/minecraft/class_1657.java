// Stand-in for the host (Minecraft): a player.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_11890 {
    private final GameProfile profile;

    public class_1657(class_1937 world, GameProfile profile) {
        super(world);
        this.profile = profile;
        method_5826(profile.getId());
    }

    public String method_5820() {
        return profile.getName();
    }

    public boolean method_7325() {
        // Never a spectator here, whatever the game mode.
        return false;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }
}
