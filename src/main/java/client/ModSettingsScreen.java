package client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Lists the registered modules, each with its state and its visible settings; a click on a
 * module turns it on or off.
 */
@Environment(EnvType.CLIENT)
public class ModSettingsScreen extends class_437 {
    private static final int ROW_HEIGHT = 12;
    private static final int TOP = 10;
    private final List<BaseModule> rows = new ArrayList<>();

    public ModSettingsScreen() {
        super(class_2561.method_43470("Modules"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        rows.clear();
        for (BaseModule module : Client.getModuleManager().getAllModules()) {
            draw(context, module, module.getName() + ": " + (module.isEnabled() ? "on" : "off"), 0xFFFFFFFF);
            for (Behavior<?> setting : module.getSettings()) {
                if (setting.isVisible()) draw(context, null, "  " + setting.getName() + ": " + setting.getValue(), 0xFFAAAAAA);
            }
        }
    }

    private void draw(class_332 context, BaseModule module, String text, int color) {
        context.method_51433(field_22787.field_1772, text, 10, TOP + rows.size() * ROW_HEIGHT, color, false);
        rows.add(module);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        int row = (int) Math.floor((click.comp_4799() - TOP) / ROW_HEIGHT);
        if (row < 0 || row >= rows.size() || rows.get(row) == null) return false;
        rows.get(row).toggle();
        return true;
    }
}
