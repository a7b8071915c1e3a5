package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The client's own settings: a fixed time of day, in thousands of ticks, and pasting into chat.
 */
@Environment(EnvType.CLIENT)
@ModuleInfo(name = "Settings", category = Category.hiddenCategory, autoEnabled = true)
public class Settings extends Module {
    public final ConditionalBehavior customTime = new ConditionalBehavior(this, "Custom Time", false);
    public final NumberSetting time = new NumberSetting(this, "Time", 6.0F, 0.0F, 24.0F, 0.5F, 0);
    public final ConditionalBehavior chatPaste = new ConditionalBehavior(this, "Chat Paste", true);

    public static Settings getInstance() {
        return ModuleRegistry.getModule(Settings.class, 0);
    }
}
