// Stand-in for Forge's RegisterParticleProvidersEvent.
package net.minecraftforge.client.event;

import java.util.function.Function;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.registries.ForgeRegistries;

public class RegisterParticleProvidersEvent {
    private final ParticleEngine engine;

    public RegisterParticleProvidersEvent(ParticleEngine engine) { this.engine = engine; }

    /**
     * Forge fills the sprite set later, on resource reload, not at registration.
     */
    public <T> void registerSpriteSet(ParticleType<T> type, Function<SpriteSet, ParticleProvider<T>> registration) {
        engine.providers.put(type, registration.apply(SpriteSet.load(ForgeRegistries.PARTICLE_TYPES.getKey(type))));
    }
}
