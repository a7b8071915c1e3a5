package client;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_742;

/**
 * Shows a tier before each player's name, in chat lines and on name tags; a player's tier follows
 * from the name.
 */
@Environment(EnvType.CLIENT)
@ModuleInfo(name = "FakeTiers", category = Category.MISC)
public class FakeTiersModule extends Module {
    private static final String[] TIERS = {"HT1", "LT1", "HT2", "LT2", "HT3", "LT3", "HT4", "LT4", "HT5", "LT5"};

    public final ConditionalBehavior playerNames = new ConditionalBehavior(this, "Player Names", true);

    /**
     * A chat line that names a player in the world gets that player's tier; off, it passes
     * unchanged.
     */
    public class_2561 apply(class_2561 message) {
        if (!isEnabled() || mc.field_1687 == null) return message;
        String text = message.getString();
        for (class_742 player : mc.field_1687.method_18456()) {
            String name = player.method_5477().getString();
            if (text.contains(name)) return applyTiers(message, name);
        }
        return message;
    }

    public class_2561 applyTiers(class_2561 text, String name) {
        String tier = TIERS[Math.floorMod(name.toLowerCase(Locale.ROOT).hashCode(), TIERS.length)];
        return class_2561.method_43470("[" + tier + "] ").method_10852(text);
    }
}
