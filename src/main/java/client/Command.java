/*
 * Abstract base for a client-side command. A subclass must implement execute, which receives the
 * argument array, and may override getSuggestions, whose default returns an empty immutable list
 * for any prefix. The constructor stores label, name and description in final fields, and only the
 * label has a getter.
 */
package client;

import java.lang.invoke.MethodHandles;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import unnamed.KeyProvider;

@Environment(EnvType.CLIENT)
public abstract class Command
{
    private final String name;
    private final String description;
    private final String label;

    /**
     * The dummy parameters are unused.
     */
    public abstract void execute(String[] args, int dummy);

    public List<String> getSuggestions(String prefix, int dummy) { return Collections.emptyList(); }

    public String getLabel(int dummy) { return this.label; }

    public Command(String label, String name, String description, int dummy) { this.label = label; this.name = name; this.description = description; }
    /**
     * Computed once when the class initializes, from the runtime class and a fixed constant.
     */
    public static final int checksum = KeyProvider.derive(MethodHandles.lookup().lookupClass(), 2044297750);
}
