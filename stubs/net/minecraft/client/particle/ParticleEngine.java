// Stand-in for Minecraft's ParticleEngine: providers and live particles.
package net.minecraft.client.particle;

import java.util.*;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleType;

public class ParticleEngine {
    public final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();

    // A type with no provider makes nothing.
    @SuppressWarnings("unchecked")
    public void createParticle(ParticleType<?> options, ClientLevel level, double x, double y, double z,
            double xSpeed, double ySpeed, double zSpeed) {
        ParticleProvider<Object> provider = (ParticleProvider<Object>) providers.get(options);
        if (provider != null) {
            // New particles join the live list at once here, whereas Minecraft queues them and
            // adds them on its next tick.
            particles.add(provider.m_6966_(options, level, x, y, z, xSpeed, ySpeed, zSpeed));
        }
    }

    public void tick() {
        particles.forEach(Particle::m_5989_);
        particles.removeIf(p -> !p.isAlive());
    }
}
