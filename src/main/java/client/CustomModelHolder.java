package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * A player render state that may carry a custom model.
 */
@Environment(EnvType.CLIENT)
public interface CustomModelHolder {
    boolean goobaa$hasCustomModel();

    Object goobaa$getCustomModel();
}
