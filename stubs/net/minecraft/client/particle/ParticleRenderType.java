// Stand-in for Minecraft's ParticleRenderType: f_107431_ is PARTICLE_SHEET_TRANSLUCENT.
package net.minecraft.client.particle;

public enum ParticleRenderType { f_107431_ }
