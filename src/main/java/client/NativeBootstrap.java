package client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Start-up of the client's native parts, before and after a class's tables are unpacked. This
 * build loads no native library, so there is nothing to prepare or finish.
 */
@Environment(EnvType.CLIENT)
public final class NativeBootstrap {
    private NativeBootstrap() {
    }

    public static void prepare(int stage) {
    }

    public static void finish() {
    }
}
