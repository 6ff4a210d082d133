// Stand-in for Minecraft's ParticleType.
package net.minecraft.core.particles;

public class ParticleType<T> {
    // no particle limit here to lift
    protected ParticleType(boolean overrideLimiter) {
    }
}
