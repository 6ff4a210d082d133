// Stand-in for Forge's ModConfig: a spec and its file, config/<modid>-<type>.toml.
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class ModConfig {
    public enum Type { CLIENT }

    private final ForgeConfigSpec spec;
    private final String fileName;
    public Path file;
    private IEventBus modBus;

    /**
     * Takes a mod id where Forge's constructor takes the mod's container.
     */
    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase() + ".toml";
    }

    public void load(Path configDir, IEventBus modBus) throws IOException {
        this.file = configDir.resolve(fileName);
        this.modBus = modBus;
        spec.load(file);
        modBus.post(new ModConfigEvent.Loading());
    }

    // as Forge does when the file changes on disk
    public void reload() throws IOException {
        spec.load(file);
        modBus.post(new ModConfigEvent.Reloading());
    }
}
