// Stand-in for Minecraft's Particle.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    public double f_107209_, f_107210_, f_107211_; // previous position
    public double f_107212_, f_107213_, f_107214_; // position
    public double f_107215_, f_107216_, f_107217_; // motion per tick
    public boolean f_107219_ = true; // hasPhysics
    public int f_107224_; // age
    public int f_107225_; // lifetime
    public float f_107226_; // gravity
    public float f_107227_ = 1.0F, f_107228_ = 1.0F, f_107229_ = 1.0F, f_107230_ = 1.0F; // r, g, b, alpha
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        f_107209_ = f_107212_ = x;
        f_107210_ = f_107213_ = y;
        f_107211_ = f_107214_ = z;
        f_107215_ = xd;
        f_107216_ = yd;
        f_107217_ = zd;
    }

    /**
     * Motion is added straight to the position, with no collision, friction or ground stop, even
     * with hasPhysics set; Minecraft's tick moves through blocks with collision and slows motion
     * by friction.
     */
    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (++f_107224_ >= f_107225_) {
            removed = true;
            return;
        }
        f_107216_ -= 0.04D * f_107226_;
        f_107212_ += f_107215_;
        f_107213_ += f_107216_;
        f_107214_ += f_107217_;
    }

    public abstract void m_5744_(VertexConsumer buffer, Camera camera, float partialTick);

    // Full sky light, no block light: the stand-in level is open sky.
    public int m_6355_(float partialTick) { return 15 << 20; }

    public abstract ParticleRenderType m_7556_();

    public boolean isAlive() { return !removed; }
}
