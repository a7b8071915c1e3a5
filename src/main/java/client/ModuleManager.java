package client;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Holds one instance of each module, looked up by its exact class, and toggles a module when its
 * bound key is pressed.
 */
@Environment(EnvType.CLIENT)
public class ModuleManager extends EventSubscriberBase {
    private final Map<Class<?>, BaseModule> modules = new LinkedHashMap<>();
    private final Map<Class<?>, Module> moduleMap = new LinkedHashMap<>();

    public ModuleManager() {
        register(new ClientModule());
        register(new XrayModule());
        register(new FreecamModule());
        register(new EspModule());
        register(new NoRenderModule());
        register(new CustomFovModule());
        register(new Settings());
        register(new FakeTiersModule());
        register(new AutoCrystal());
        register(new FastPlaceModule());
        register(new ItemScrollerModule());
        register(new SkinProtectModule());
        register(new SharedInstance());
        register(new LazyComponent());
        register(new HudOverlay());
        register(new WeatherAlertModule());
    }

    private void register(BaseModule module) {
        modules.put(module.getClass(), module);
        if (module instanceof Module listed) moduleMap.put(module.getClass(), listed);
        ModuleInfo info = module.getClass().getAnnotation(ModuleInfo.class);
        if (info != null && info.autoEnabled()) module.setEnabled(true);
    }

    @SuppressWarnings("unchecked")
    public <T> T getModule(Class<T> type) {
        return (T) modules.get(type);
    }

    public Collection<BaseModule> getAllModules() {
        return modules.values();
    }

    /**
     * The modules that extend {@link Module}, in registration order.
     */
    public Map<Class<?>, Module> getModuleMap() {
        return moduleMap;
    }

    @EventHandler
    private void onKey(KeyPressEvent event) {
        for (BaseModule module : modules.values()) {
            if (module.getKey() == event.getKey()) module.toggle();
        }
    }
}
