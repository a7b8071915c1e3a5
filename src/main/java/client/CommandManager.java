/*
 * Runs chat lines that begin with '.' as client commands. The first word is looked up among the
 * two commands by case-insensitive label, and the rest of the words go to that command; an unknown
 * label gets a reply in chat. Suggestions complete the label itself until a space is typed. After
 * that, the matched command completes the arguments, and each result comes back as a whole chat
 * line.
 */
package client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

/**
 * Runs the chat lines that start with the prefix as client commands, and completes them.
 */
@Environment(EnvType.CLIENT)
public class CommandManager implements GameAccess {
    private final List<Command> commands = List.of(new ToggleCommand(), new FriendCommand());

    public char getPrefix() {
        return '.';
    }

    public void execute(String line) {
        // This drops the prefix character and splits on runs of whitespace: ".toggle  ESP" gives
        // ["toggle", "ESP"].
        String[] words = line.substring(1).trim().split("\\s+");
        Command command = find(words[0]);
        if (command == null) {
            reply("Unknown command: " + words[0]);
            return;
        }
        // Only the words after the label are passed on, so a bare ".toggle" passes an empty array.
        command.execute(Arrays.copyOfRange(words, 1, words.length), 0);
    }

    /**
     * Whole chat lines that complete the one typed so far.
     */
    public List<String> getSuggestions(String line) {
        String body = line.substring(1);
        List<String> suggestions = new ArrayList<>();
        int space = body.indexOf(' ');
        if (space < 0) {
            for (Command command : commands) {
                String label = command.getLabel(0);
                // Only the typed text is lowercased before the prefix test against each label.
                if (label.startsWith(body.toLowerCase(Locale.ROOT))) suggestions.add(getPrefix() + label);
            }
            return suggestions;
        }
        Command command = find(body.substring(0, space));
        if (command == null) return suggestions;
        for (String args : command.getSuggestions(body.substring(space + 1), 0)) {
            // The head keeps the prefix, the label and one space. For ".friend a", space is 6 in
            // the body, so substring(0, 8) is ".friend ", and each argument completion is appended
            // to it.
            suggestions.add(line.substring(0, space + 2) + args);
        }
        return suggestions;
    }

    private Command find(String label) {
        for (Command command : commands) {
            if (command.getLabel(0).equalsIgnoreCase(label)) return command;
        }
        return null;
    }

    /**
     * Shows a line in the player's chat.
     */
    public static void reply(String text) {
        mc.field_1705.method_1743().method_1812(class_2561.method_43470(text));
    }
}
