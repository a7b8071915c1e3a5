package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * What a step of a script does when it runs.
 */
@Environment(EnvType.CLIENT)
@FunctionalInterface
public interface ScriptAction {
    void perform();
}
