package client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_500;
import net.minecraft.class_526;

/**
 * Stands where the title screen was: its ways on (worlds, servers, options, quit), then the
 * registered modules, each with its state and its visible settings. A click on a module turns it
 * on or off; a click on a setting changes it. The mouse wheel scrolls the rows.
 */
@Environment(EnvType.CLIENT)
public class ModSettingsScreen extends class_437 {
    private static final int ROW_HEIGHT = 12;
    private static final int TOP = 10;
    /** What a click on each drawn row does, given the mouse button. */
    private final List<IntConsumer> rows = new ArrayList<>();
    private int scroll;

    public ModSettingsScreen() {
        super(class_2561.method_43470("Modules"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        rows.clear();
        draw(context, button -> field_22787.method_1507(new class_526(this)), "Singleplayer", 0xFFFFFFFF);
        draw(context, button -> field_22787.method_1507(new class_500(this)), "Multiplayer", 0xFFFFFFFF);
        draw(context, button -> field_22787.method_1507(new class_429(this, field_22787.field_1690)), "Options", 0xFFFFFFFF);
        draw(context, button -> field_22787.method_1592(), "Quit Game", 0xFFFFFFFF);
        for (BaseModule module : Client.getModuleManager().getAllModules()) {
            draw(context, button -> module.toggle(), module.getName() + ": " + (module.isEnabled() ? "on" : "off"), 0xFFFFFFFF);
            for (Behavior<?> setting : module.getSettings()) {
                if (setting.isVisible()) draw(context, button -> change(setting, button), "  " + setting.getName() + ": " + setting.getValue(), 0xFFAAAAAA);
            }
        }
    }

    private void draw(class_332 context, IntConsumer click, String text, int color) {
        context.method_51433(field_22787.field_1772, text, 10, TOP - scroll + rows.size() * ROW_HEIGHT, color, false);
        rows.add(click);
    }

    /**
     * An on/off setting flips; a number moves by its step, up for the left button and down for the
     * right, within its bounds; a choice moves to its next option.
     */
    private static void change(Behavior<?> setting, int button) {
        if (setting instanceof ConditionalBehavior flag) {
            flag.setValue(!flag.getValue());
        } else if (setting instanceof NumberSetting number) {
            number.setValue(number.getValue() + (button == 1 ? -number.getStep() : number.getStep()));
        } else if (setting instanceof ChoiceSetting choice) {
            List<String> options = List.of(choice.getOptions());
            choice.setValue(options.get((options.indexOf(choice.getValue()) + 1) % options.size()));
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        int row = (int) Math.floor((click.comp_4799() + scroll - TOP) / ROW_HEIGHT);
        if (row < 0 || row >= rows.size()) return false;
        rows.get(row).accept(click.method_74245());
        return true;
    }

    /** Scrolls by a row a notch, no further than shows the last row above the bottom edge. */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        scroll = Math.max(0, Math.min(scroll - (int) (verticalAmount * ROW_HEIGHT), 2 * TOP + rows.size() * ROW_HEIGHT - field_22790));
        return true;
    }
}
