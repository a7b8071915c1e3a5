/*
 * A render module with two switches that govern players' vanilla name tags. Other code reaches it
 * through getInstance(), and isFriend checks a player against the friend list by name.
 */
package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;

/**
 * Hides the vanilla name tags of players as its settings say.
 */
@Environment(EnvType.CLIENT)
@ModuleInfo(name = "ESP", category = Category.RENDER)
public class EspModule extends Module {
    public final ConditionalBehavior nametags = new ConditionalBehavior(this, "Nametags", true);
    public final ConditionalBehavior hideNonFriends = new ConditionalBehavior(this, "Hide Non-Friends", false);

    public static EspModule getInstance() {
        // The instance is looked up by class in ModuleRegistry.
        return ModuleRegistry.getModule(EspModule.class, 0);
    }

    public static boolean isFriend(class_1657 player) {
        // The player's name text is compared, not the player object.
        return Client.getInstance().getFriendManager().isFriend(player.method_5477().getString());
    }
}
