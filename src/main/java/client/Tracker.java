/*
 * Declares the Tracker module's look and target settings as fields registered with the module. An
 * inner Config reads them back: boolean settings by name, and the target choice directly. Both
 * static colour helpers ignore their key: primaryColor gives ColorUtil's default colour, and
 * secondaryColor gives opaque white (255, 255, 255, 255).
 */
package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The trail drawn around the tracked target by the overlay renderer, with its look.
 */
@Environment(EnvType.CLIENT)
@ModuleInfo(name = "Tracker", category = Category.RENDER)
public class Tracker extends Module {
    public final ChoiceSetting target = new ChoiceSetting(this, "Target", new String[] {"Players", "Mobs", "All"}, 0);
    public final NumberSetting sizeSetting = new NumberSetting(this, "Size", 1.0F, 0.1F, 4.0F, 0.1F, 0);
    public final NumberSetting speedSetting = new NumberSetting(this, "Speed", 1.0F, 0.1F, 4.0F, 0.1F, 0);
    public final NumberSetting alphaSetting = new NumberSetting(this, "Alpha", 0.8F, 0.0F, 1.0F, 0.05F, 0);
    public final NumberSetting lengthSetting = new NumberSetting(this, "Length", 1.0F, 0.1F, 4.0F, 0.1F, 0);
    public final ConditionalBehavior glowSetting = new ConditionalBehavior(this, "Glow", true);
    public final Config config = new Config();

    public static Tracker getInstance() {
        return ModuleRegistry.getModule(Tracker.class, 0);
    }

    public static int primaryColor(int key) {
        return ColorUtil.defaultColor;
    }

    public static int secondaryColor(int key) {
        return ColorUtil.rgba(255, 255, 255, 255);
    }

    /**
     * The tracker's settings, read by name.
     */
    @Environment(EnvType.CLIENT)
    public class Config {
        public boolean getBoolean(String name) {
            // Walks the module's settings in order and returns the first Boolean value whose name
            // matches exactly, so Glow gives the glow setting. An unknown name, or a name whose
            // value is not a Boolean, gives false.
            for (Behavior<?> setting : getSettings()) {
                if (setting.getName().equals(name) && setting.getValue() instanceof Boolean value) return value;
            }
            return false;
        }

        public String getTarget() {
            return target.getValue();
        }
    }
}
