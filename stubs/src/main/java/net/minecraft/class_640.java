// Stand-in for the host (Minecraft): a player's entry in the player list.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {
    private final GameProfile profile;
    private class_2561 displayName;
    private class_268 team;
    private class_1934 gameMode;

    public class_640(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile method_2966() {
        return profile;
    }

    /**
     * Nothing sets display name, team or game mode here, so they stay null; the game fills them
     * from server packets.
     */
    public class_2561 method_2971() {
        return displayName;
    }

    public class_268 method_2955() {
        return team;
    }

    public class_1934 method_2958() {
        return gameMode;
    }

    public class_8685 method_52810() {
        return class_1068.method_4648(profile.getId());
    }
}
