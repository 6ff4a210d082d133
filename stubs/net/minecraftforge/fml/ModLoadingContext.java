// Stand-in for Forge's ModLoadingContext: a mod's configs and extensions.
package net.minecraftforge.fml;

import java.util.*;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    static ModLoadingContext active;
    public final String modId;
    public final List<ModConfig> configs = new ArrayList<>();
    private final Map<Class<?>, Supplier<?>> extensions = new HashMap<>();

    protected ModLoadingContext(String modId) { this.modId = modId; }

    /**
     * Forge keeps the active context per thread; here one static field serves all threads.
     */
    public static ModLoadingContext get() { return active; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<? extends T> extension) {
        extensions.put(point, extension);
    }

    public <T> T extension(Class<T> point) { return point.cast(extensions.getOrDefault(point, () -> null).get()); }
}
