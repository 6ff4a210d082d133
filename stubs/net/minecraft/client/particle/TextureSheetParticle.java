// Stand-in for Minecraft's TextureSheetParticle, with SingleQuadParticle's quad.
package net.minecraft.client.particle;

import java.util.concurrent.ThreadLocalRandom;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public abstract class TextureSheetParticle extends Particle {
    /**
     * The size is fixed at 0.1 here, whereas Minecraft starts each particle at a random size
     * between 0.1 and 0.2.
     */
    public float f_107663_ = 0.1F; // quadSize: half the square's edge
    private float[] sprite; // u0, u1, v0, v1

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    protected void m_108335_(SpriteSet sprites) { sprite = sprites.get(ThreadLocalRandom.current()); }

    protected float m_5970_() { return sprite[0]; }

    protected float m_5952_() { return sprite[1]; }

    protected float m_5951_() { return sprite[2]; }

    protected float m_5950_() { return sprite[3]; }

    // The default: an upright square turned to face the camera.
    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {
        // Minecraft's quad follows the camera's own rotation, pitch included, not a turn about y
        // toward the camera's position.
        Vec3 cam = camera.m_90583_();
        double px = Mth.m_14139_(partialTick, f_107209_, f_107212_) - cam.m_7096_();
        double py = Mth.m_14139_(partialTick, f_107210_, f_107213_) - cam.m_7098_();
        double pz = Mth.m_14139_(partialTick, f_107211_, f_107214_) - cam.m_7094_();
        double flat = Math.max(1.0E-6D, Math.hypot(px, pz));
        float[][] corners = {{-1, -1, m_5952_(), m_5950_()}, {-1, 1, m_5952_(), m_5951_()},
                {1, 1, m_5970_(), m_5951_()}, {1, -1, m_5970_(), m_5950_()}};
        for (float[] c : corners) {
            // Across the view: (-pz, px) level; up: y.
            buffer.m_5483_(px - pz / flat * c[0] * f_107663_, py + c[1] * f_107663_, pz + px / flat * c[0] * f_107663_)
                    .m_7421_(c[2], c[3]).m_85950_(f_107227_, f_107228_, f_107229_, f_107230_).m_85969_(m_6355_(partialTick))
                    .m_5752_();
        }
    }
}
