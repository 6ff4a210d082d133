/*
 * Checks that the footstep particle is drawn flat, turned and faded, that the left foot mirrors
 * the right, and that a print falls back to a billboard. spawn asks the level for a print at (2,
 * 65.01, 3), with yaw in xSpeed and foot in ySpeed, and returns the first particle. drawn renders
 * that particle for a camera at (1, 67, 1), so every vertex comes out relative to the camera.
 */
package net.brirarix.footsteps;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.MethodName.class) // the lasting fallback goes last
class FootstepParticleTest {
    private static final Camera CAMERA = new Camera(new Vec3(1.0D, 67.0D, 1.0D));

    /** A print at (2, 65.01, 3) as the spawner asks: yaw in xSpeed, foot in ySpeed. */
    private static TextureSheetParticle spawn(double yaw, double foot) {
        Host.world();
        Host.MC.particleEngine.particles.clear();
        Host.MC.f_91073_.m_7106_(FootstepsMod.FOOTSTEP.get(), 2.0D, 65.01D, 3.0D, yaw, foot, 0.0D);
        return (TextureSheetParticle) Host.MC.particleEngine.particles.get(0);
    }

    /** Coordinate 0 (x), 1 (y), 2 (z) or 3 (u) of each vertex drawn. */
    private static double[] drawn(TextureSheetParticle print, int coordinate) {
        VertexConsumer buffer = new VertexConsumer();
        print.m_5744_(buffer, CAMERA, 1.0F);
        return buffer.vertices.stream().mapToDouble(v -> v[coordinate]).toArray();
    }

    @Test
    void aPrintLiesFlatTurnedToTheWalkAndFadesOut() {
        Host.world();
        FootstepsConfig.lifetime = 100;
        TextureSheetParticle print = spawn(Math.PI / 2.0D, 1.0D);
        // 0.45 matches the default opacity, and 0.125 is half the size of a default 4-pixel print.
        assertEquals(List.of(0.45F, 100, 0.125F), List.of(print.f_107230_, print.f_107225_, print.f_107663_));
        assertSame(ParticleRenderType.f_107431_, print.m_7556_());

        // Turned a quarter, the corners (-1,-1) (-1,1) (1,1) (1,-1) lie at (1,-1) (-1,-1) (-1,1) (1,1), then back.
        double s = 0.125D;
        assertArrayEquals(new double[]{1 + s, 1 - s, 1 - s, 1 + s, 1 + s, 1 - s, 1 - s, 1 + s}, drawn(print, 0), 1.0E-6D);
        assertArrayEquals(new double[]{2 - s, 2 - s, 2 + s, 2 + s, 2 + s, 2 + s, 2 - s, 2 - s}, drawn(print, 2), 1.0E-6D);
        // All eight vertices sit at 65.01 - 67 = -1.99 from the camera, so the print lies flat.
        double[] level = new double[8];
        Arrays.fill(level, -1.99D);
        assertArrayEquals(level, drawn(print, 1), 1.0E-6D);

        // With lifetime 100 the alpha holds for 40 ticks and then falls linearly over 60. With 30
        // ticks left it is half, with one left it is a sixtieth, and the last tick removes the
        // print.
        Host.ticks(40);
        assertEquals(0.45F, print.f_107230_);
        Host.ticks(30);
        assertEquals(0.45F * 30 / 60, print.f_107230_, 1.0E-6F);
        Host.ticks(29);
        assertEquals(0.45F / 60, print.f_107230_, 1.0E-6F);
        Host.ticks(1);
        assertTrue(Host.MC.particleEngine.particles.isEmpty());
        FootstepsConfig.lifetime = 400;
    }

    @Test
    void theLeftFootIsTheRightOneMirrored() {
        // Foot +1 runs u from 0 to 1 across the quad and foot -1 reverses it, so one texture
        // serves both feet.
        assertArrayEquals(new double[]{0, 0, 1, 1, 1, 1, 0, 0}, drawn(spawn(0.3D, 1.0D), 3));
        assertArrayEquals(new double[]{1, 1, 0, 0, 0, 0, 1, 1}, drawn(spawn(0.3D, -1.0D), 3));
    }

    @Test
    void whenFlatDrawingFailsAPrintFallsBackToABillboard() {
        TextureSheetParticle print = spawn(0.0D, 1.0D);
        // A null buffer makes the flat drawing throw, which switches the print to a billboard. The
        // billboard throws on null too, so the exception still escapes.
        assertThrows(NullPointerException.class, () -> print.m_5744_(null, CAMERA, 1.0F)); // the billboard too
        double[] heights = drawn(print, 1);
        assertEquals(4, heights.length); // from then on, one upright square
        assertNotEquals(heights[0], heights[1]);
    }
}
