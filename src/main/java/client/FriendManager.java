package client;

import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The names of the players marked as friends; names match without regard to case.
 */
@Environment(EnvType.CLIENT)
public class FriendManager {
    private final Set<String> friends = new TreeSet<>();

    public boolean isFriend(String name) {
        return friends.contains(name.toLowerCase(Locale.ROOT));
    }

    public boolean add(String name) {
        return friends.add(name.toLowerCase(Locale.ROOT));
    }

    public boolean remove(String name) {
        return friends.remove(name.toLowerCase(Locale.ROOT));
    }

    public Set<String> getFriends() {
        return friends;
    }
}
