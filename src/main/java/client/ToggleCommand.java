/*
 * Runs the toggle chat command and completes its argument, both by walking the module manager's
 * full module list. The execute method flips the first module whose name matches the one argument,
 * ignoring case, and replies with its new state. The getSuggestions method returns the names that
 * start with the typed prefix, in list order.
 */
package client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * {@code toggle <module>}: turns a module on or off by name.
 */
@Environment(EnvType.CLIENT)
public class ToggleCommand extends Command {
    public ToggleCommand() {
        super("toggle", "Toggle", "Turns a module on or off", 0);
    }

    @Override
    public void execute(String[] args, int dummy) {
        // No argument, or two or more, only prints the usage and toggles nothing.
        if (args.length != 1) {
            CommandManager.reply("Usage: toggle <module>");
            return;
        }
        for (BaseModule module : Client.getModuleManager().getAllModules()) {
            if (module.getName().equalsIgnoreCase(args[0])) {
                module.toggle();
                // isEnabled is read after toggle, so the reply names the new state: a module that
                // was off replies "on".
                CommandManager.reply(module.getName() + (module.isEnabled() ? " on" : " off"));
                return;
            }
        }
        CommandManager.reply("No module named " + args[0]);
    }

    @Override
    public List<String> getSuggestions(String prefix, int dummy) {
        List<String> names = new ArrayList<>();
        for (BaseModule module : Client.getModuleManager().getAllModules()) {
            // Both sides are lower-cased with Locale.ROOT, so "FA" matches FastPlace, and an empty
            // prefix lists every module.
            if (module.getName().toLowerCase(Locale.ROOT).startsWith(prefix.toLowerCase(Locale.ROOT))) names.add(module.getName());
        }
        return names;
    }
}
