/*
 * Checks what loading the mod sets up: the particle type registered as footsteps:footstep, leg
 * overrides baked from the file Host writes before loading, a provider that makes
 * FootstepParticle, and a config screen factory.
 */
package net.brirarix.footsteps;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import net.brirarix.footsteps.client.FootstepParticle;
import net.brirarix.footsteps.client.FootstepsConfigScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.ConfigScreenHandler.ConfigScreenFactory;
import net.minecraftforge.client.gui.ModListScreen;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void forgeLoadsTheModWithItsParticleConfigProviderAndScreen() {
        Host.world();
        assertEquals(new ResourceLocation("footsteps", "footstep"),
                ForgeRegistries.PARTICLE_TYPES.getKey(FootstepsMod.FOOTSTEP.get()));
        assertEquals(Map.of("minecraft:horse", 4), FootstepsConfig.legOverrides); // baked from the file
        // Spawning through the level reaches the provider registered for the type.
        Host.MC.f_91073_.m_7106_(FootstepsMod.FOOTSTEP.get(), 0.5D, 65.01D, 0.5D, 0.0D, 1.0D, 0.0D);
        assertInstanceOf(FootstepParticle.class, Host.MC.particleEngine.particles.get(0));
        ConfigScreenFactory factory = ModLoader.context(FootstepsMod.MOD_ID).extension(ConfigScreenFactory.class);
        // The factory is given the client and a parent screen and must build
        // FootstepsConfigScreen.
        assertInstanceOf(FootstepsConfigScreen.class, factory.screenFunction().apply(Host.MC, new ModListScreen()));
    }
}
