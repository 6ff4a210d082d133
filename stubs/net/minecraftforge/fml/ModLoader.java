// Stand-in for FML's mod loader.
package net.minecraftforge.fml;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final Map<String, FMLJavaModLoadingContext> MODS = new HashMap<>();

    public static FMLJavaModLoadingContext load(Path runDir) throws Exception {
        URL modsToml = ModLoader.class.getResource("/META-INF/mods.toml");
        String modId = new TomlParser().parse(modsToml).<List<Config>>get("mods").get(0).get("modId");
        // Forge scans the mod's classes for annotations; here, the folder that holds mods.toml.
        Path root = Paths.get(modsToml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
            }
        }

        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId);
        ModLoadingContext.active = context;
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)) {
                c.getConstructor().newInstance();
            }
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && sub.modid().equals(modId) && Arrays.asList(sub.value()).contains(Dist.CLIENT)) {
                boolean modBus = sub.bus() == Mod.EventBusSubscriber.Bus.MOD;
                (modBus ? context.getModEventBus() : MinecraftForge.EVENT_BUS).register(c);
                System.out.println("Registered " + c.getName() + " on the " + sub.bus() + " bus");
            }
        }
        // One RegisterEvent covers every registry here, whereas Forge posts one per registry, each
        // naming its registry key.
        context.getModEventBus().post(new RegisterEvent());
        for (ModConfig config : context.configs) {
            config.load(runDir.resolve("config"), context.getModEventBus());
            System.out.println("Loaded config " + config.file);
        }
        context.getModEventBus().post(new RegisterParticleProvidersEvent(Minecraft.m_91087_().particleEngine));
        MODS.put(modId, context);
        return context;
    }

    public static FMLJavaModLoadingContext context(String modId) { return MODS.get(modId); }
}
