/*
 * Implements the friend chat command over the shared FriendManager. execute picks a branch from
 * the argument count and the first word, ignoring case, and answers through CommandManager.reply.
 * getSuggestions offers completions for the typed prefix. FriendManager stores names in lower
 * case, so adding Steve and then listing shows steve.
 */
package client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_742;

/**
 * {@code friend add|remove <name>} and {@code friend list}: the friend list that ESP and capes
 * read.
 */
@Environment(EnvType.CLIENT)
public class FriendCommand extends Command implements GameAccess {
    public FriendCommand() {
        super("friend", "Friend", "Adds, removes or lists friends", 0);
    }

    @Override
    public void execute(String[] args, int dummy) {
        FriendManager friends = Client.getInstance().getFriendManager();
        // For the args ADD and Steve, the add branch runs. add returns false if the name is
        // already stored, which picks the second reply. The reply echoes the name as typed.
        if (args.length == 1 && args[0].equalsIgnoreCase("list")) {
            CommandManager.reply("Friends: " + String.join(", ", friends.getFriends()));
        } else if (args.length == 2 && args[0].equalsIgnoreCase("add")) {
            CommandManager.reply(friends.add(args[1]) ? args[1] + " is now a friend" : args[1] + " is already a friend");
        } else if (args.length == 2 && args[0].equalsIgnoreCase("remove")) {
            CommandManager.reply(friends.remove(args[1]) ? args[1] + " is no longer a friend" : args[1] + " is not a friend");
        } else {
            CommandManager.reply("Usage: friend add|remove <name>, friend list");
        }
    }

    /**
     * Completes the subcommand, then the name: players in the world to add, friends to remove.
     */
    @Override
    public List<String> getSuggestions(String prefix, int dummy) {
        List<String> candidates = new ArrayList<>(List.of("add", "remove", "list"));
        // Player names are offered only once add and a space are typed and a world is loaded.
        if (prefix.startsWith("add ") && mc.field_1687 != null) {
            for (class_742 player : mc.field_1687.method_18456()) candidates.add("add " + player.method_5477().getString());
        } else if (prefix.startsWith("remove ")) {
            for (String friend : Client.getInstance().getFriendManager().getFriends()) candidates.add("remove " + friend);
        }
        List<String> suggestions = new ArrayList<>();
        for (String candidate : candidates) {
            // The prefix match ignores case: the prefix rem keeps remove, and add s keeps add
            // Steve if that player is in the world.
            if (candidate.toLowerCase(Locale.ROOT).startsWith(prefix.toLowerCase(Locale.ROOT))) suggestions.add(candidate);
        }
        return suggestions;
    }
}
