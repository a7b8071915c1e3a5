package unnamed;

import java.util.Map;

/**
 * Class keys for the keyed classes: each class gets the key its flattened methods were built for.
 * A class not in the table gets 0. The second argument of every call names the class's constant;
 * the key is looked up by the class alone.
 */
public final class KeyProvider {
    private static final Map<String, Integer> KEYS = Map.ofEntries(
            Map.entry("client.ElapsedTimer", 798045144),
            Map.entry("client.ScriptRunner", -1988424391),
            Map.entry("client.ScriptRunner$ScriptStep", -710836234),
            Map.entry("client.WeatherAlertModule", 221883959)
    );

    private KeyProvider() {
    }

    public static int derive(Class<?> type, int constant) {
        return KEYS.getOrDefault(type.getName(), 0);
    }
}
