// Stand-in for Minecraft's ParticleType.
package net.minecraft.core.particles;

public class ParticleType<T> {
    // The stand-in's engine has no particle limit to lift.
    protected ParticleType(boolean overrideLimiter) {
    }
}
