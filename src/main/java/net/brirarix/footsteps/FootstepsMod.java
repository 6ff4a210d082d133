/*
 * Mod entry point whose constructor, run by the mod loader, registers the footstep particle type
 * on the mod event bus. It also registers the client config spec and hooks FootstepsConfig.bake()
 * to the config Loading and Reloading events, so the static fields follow the file. On the client
 * only, it registers the config screen.
 */
package net.brirarix.footsteps;

import net.brirarix.footsteps.client.FootstepsConfigScreen;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Footprint particles left by the player and nearby mobs.
 */
@Mod(FootstepsMod.MOD_ID)
public final class FootstepsMod {

    public static final String MOD_ID = "footsteps";

    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, MOD_ID);

    /**
     * The client tick spawns this type with the yaw and foot side packed into the speed arguments.
     * FootstepParticle.Provider unpacks them.
     */
    public static final RegistryObject<SimpleParticleType> FOOTSTEP =
            PARTICLES.register("footstep", () -> new SimpleParticleType(false));

    public FootstepsMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Attaches the deferred register to the mod bus so FOOTSTEP is filled in when the registry
        // event fires.
        PARTICLES.register(modBus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, FootstepsConfig.SPEC);

        // Bake precomputed config fields when the file is loaded and reloaded.
        modBus.addListener((ModConfigEvent.Loading e) -> FootstepsConfig.bake());
        // Reloading fires when the config file changes while the game runs, so edits take effect
        // without a restart.
        modBus.addListener((ModConfigEvent.Reloading e) -> FootstepsConfig.bake());

        // Client only: register the config screen.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                FootstepsConfigScreen::registerScreen);
    }
}
