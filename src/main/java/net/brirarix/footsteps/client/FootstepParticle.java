package net.brirarix.footsteps.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.brirarix.footsteps.FootstepsConfig;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * One footprint drawn as a flat quad lying in the ground plane, rotated to the
 * walking direction. Left and right feet use a mirrored texture region.
 *
 * <p>Opacity, lifetime and size are read from {@link FootstepsConfig} when the
 * print is created; the print fades out over its last ticks of life.
 */
public class FootstepParticle extends TextureSheetParticle {
    private static final Logger LOGGER = LogManager.getLogger("Footsteps");
    
    /**
     * 60 ticks is 3 seconds. Lifetime can be as low as 20, and then the print never shows at full
     * baseAlpha. With 20 ticks left, alpha is baseAlpha * 20/60.
     */
    private static final int FADE_TICKS = 60;
    private static final float TINT_R = 1.0F;
    private static final float TINT_G = 1.0F;
    private static final float TINT_B = 1.0F;

    /**
     * Opacity is taken when the print is created, so a config reload does not change prints that
     * already exist.
     */
    private final float baseAlpha;
    
    /**
     * This flag is static, so one failure switches every print to the billboard path for the rest
     * of the session. It is never reset.
     */
    private static volatile boolean renderFailed = false;

    private final float angle;
    private final boolean leftFoot;

    protected FootstepParticle(ClientLevel level, double x, double y, double z,
            float yawRadians, float side, SpriteSet sprites) {
        super(level, x, y, z, 0.0D, 0.0D, 0.0D);
        this.m_108335_(sprites);

        // A negative side value marks the left foot.
        this.leftFoot = side < 0;
        this.angle = yawRadians;
        this.baseAlpha = (float) FootstepsConfig.opacity;

        // Config values are read only here, once per print. A reload only affects prints spawned
        // afterwards.
        this.f_107225_ = FootstepsConfig.lifetime;
        this.f_107226_ = 0.0F;
        this.f_107215_ = 0.0D;
        this.f_107216_ = 0.0D;
        this.f_107217_ = 0.0D;
        this.f_107663_ = FootstepsConfig.halfSize();
        this.f_107219_ = false;
        this.f_107227_ = TINT_R;
        this.f_107228_ = TINT_G;
        this.f_107229_ = TINT_B;
        this.f_107230_ = this.baseAlpha;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        // Fade out over the last FADE_TICKS ticks of life.
        int remaining = this.f_107225_ - this.f_107224_;
        if (remaining < FADE_TICKS) {
            // Example: with baseAlpha 0.45 and 30 ticks left, alpha is 0.45 * 30/60 = 0.225. It
            // reaches 0 as remaining reaches 0.
            this.f_107230_ = this.baseAlpha * (remaining / (float) FADE_TICKS);
        }
    }

    /**
     * Draws the print flat on the ground. If that ever fails, logs once and
     * falls back to the default billboard rendering for the rest of the session.
     */
    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {
        if (renderFailed) {
            super.m_5744_(buffer, camera, partialTick);
            return;
        }
        
        try {
            renderFlat(buffer, camera, partialTick);
        } catch (Throwable t) {
            renderFailed = true;
            LOGGER.error("Footsteps flat rendering failed; falling back to billboard particles. Please report this stacktrace:", t);
            super.m_5744_(buffer, camera, partialTick);
        }
    }
    
    private void renderFlat(VertexConsumer buffer, Camera camera, float partialTick) {
        Vec3 cam = camera.m_90583_();
        // The position is made relative to the camera before the cast to float, so the float
        // values stay small.
        float px = (float) (Mth.m_14139_(partialTick, this.f_107209_, this.f_107212_) - cam.m_7096_());
        float py = (float) (Mth.m_14139_(partialTick, this.f_107210_, this.f_107213_) - cam.m_7098_());
        float pz = (float) (Mth.m_14139_(partialTick, this.f_107211_, this.f_107214_) - cam.m_7094_());

        float cos = Mth.m_14089_(this.angle);
        float sin = Mth.m_14031_(this.angle);
        // Swapping the u ends mirrors the texture side to side for the left foot.
        float uA = this.leftFoot ? this.m_5952_() : this.m_5970_();
        float uB = this.leftFoot ? this.m_5970_() : this.m_5952_();
        float v0 = this.m_5951_();
        float v1 = this.m_5950_();

        int light = this.m_6355_(partialTick);
        // Corners sit at plus or minus 1, scaled by s. A half size of 0.125 gives a quad 0.25
        // blocks across.
        float s = this.f_107663_;

        // Quad corners in the ground plane (x, z) with their texture coordinates.
        float[][] c = {
                { -1.0F, -1.0F, uA, v1 },
                { -1.0F, 1.0F, uA, v0 },
                { 1.0F, 1.0F, uB, v0 },
                { 1.0F, -1.0F, uB, v1 }
        };
        for (float[] k : c) {
            // Standard 2D rotation of the corner (x, z) by angle. Every vertex uses the same py,
            // so the quad lies flat.
            float rx = (k[0] * cos - k[1] * sin) * s;
            float rz = (k[0] * sin + k[1] * cos) * s;
            buffer.m_5483_(px + rx, py, pz + rz).m_7421_(k[2], k[3]).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        }
        // Back face: same corners in reverse winding.
        for (int i = c.length - 1; i >= 0; i--) {
            // The same corners in reverse order make the other side front-facing, so the print can
            // be seen from above and below.
            float[] k = c[i];
            float rx = (k[0] * cos - k[1] * sin) * s;
            float rz = (k[0] * sin + k[1] * cos) * s;
            buffer.m_5483_(px + rx, py, pz + rz).m_7421_(k[2], k[3]).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        }
    }

    /** Translucent particle sheet, so the print's alpha is honoured. */
    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    /**
     * Creates footprints from spawn calls that pack the yaw into {@code xSpeed}
     * and the foot side into {@code ySpeed}.
     */
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            // xSpeed carries the yaw in radians and ySpeed carries the foot sign. zSpeed is
            // ignored.
            return new FootstepParticle(level, x, y, z, (float) xSpeed, (float) ySpeed, this.sprites);
        }
    }
}
