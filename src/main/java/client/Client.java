package client;

import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The client entrypoint: Fabric calls onInitializeClient() once at start, and it creates the event
 * bus and the module manager and joins them.
 */
@Environment(EnvType.CLIENT)
public class Client implements ClientModInitializer {
    private static Client instance;
    private static EventBus eventBus;
    private static ModuleManager moduleManager;
    private final FriendManager friendManager = new FriendManager();
    private final CommandManager commandManager = new CommandManager();

    @Override
    public void onInitializeClient() {
        instance = this;
        eventBus = new EventBus();
        moduleManager = new ModuleManager();
    }

    public static Client getInstance() {
        return instance;
    }

    public static EventBus getEventBus() {
        return eventBus;
    }

    public static ModuleManager getModuleManager() {
        return moduleManager;
    }

    /**
     * The modules that extend {@link Module}, by class.
     */
    public Map<Class<?>, Module> getModules() {
        return moduleManager.getModuleMap();
    }

    /**
     * The overlay drawn over the screen; it is created when first asked for.
     */
    public OverlayRenderer getOverlay() {
        return OverlayRenderer.getInstance();
    }

    public CommandManager getCommandManager() {
        return commandManager;
    }

    public FriendManager getFriendManager() {
        return friendManager;
    }
}
