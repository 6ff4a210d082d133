// Stand-in for Minecraft's ClientLevel: unit blocks and entities.
package net.minecraft.client.multiplayer;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ClientLevel {
    private final Set<List<Integer>> blocks = new HashSet<>(); // the lowest corner of each block
    public final List<Entity> entities = new ArrayList<>();
    public final List<double[]> spawned = new ArrayList<>(); // x, y, z, xSpeed, ySpeed asked for

    // A floor of blocks whose top is at y + 1.
    public void floor(int x0, int z0, int x1, int z1, int y) {
        for (int x = x0; x <= x1; x++) {
            for (int z = z0; z <= z1; z++) {
                blocks.add(List.of(x, y, z));
            }
        }
    }

    public <E extends Entity> E add(E entity, double x, double y, double z) {
        entity.x = x;
        entity.y = y;
        entity.z = z;
        entities.add(entity);
        return entity;
    }

    public Iterable<Entity> m_104735_() { return entities; }

    public Entity m_6815_(int id) { return entities.stream().filter(e -> e.m_19879_() == id).findFirst().orElse(null); }

    /**
     * Only blocks are tested here, whereas Minecraft's check also counts colliding entities and
     * the world border.
     */
    public boolean m_45756_(Entity entity, AABB box) {
        return blocks.stream().noneMatch(b -> b.get(0) < box.maxX && b.get(0) + 1 > box.minX && b.get(1) < box.maxY
                && b.get(1) + 1 > box.f_82289_ && b.get(2) < box.maxZ && b.get(2) + 1 > box.minZ);
    }

    // A slab test against each block: the nearest face the segment crosses.
    public BlockHitResult m_45547_(ClipContext c) {
        double[] from = {c.from.m_7096_(), c.from.m_7098_(), c.from.m_7094_()};
        double[] delta = {c.to.m_7096_() - from[0], c.to.m_7098_() - from[1], c.to.m_7094_() - from[2]};
        double best = 2.0D;
        for (List<Integer> block : blocks) {
            double enter = 0.0D, exit = 1.0D;
            for (int axis = 0; axis < 3; axis++) {
                double t0 = (block.get(axis) - from[axis]) / delta[axis];
                double t1 = (block.get(axis) + 1 - from[axis]) / delta[axis];
                boolean inSlab = from[axis] >= block.get(axis) && from[axis] <= block.get(axis) + 1;
                // Not moving on this axis: inside the slab, or no hit.
                enter = delta[axis] == 0.0D ? (inSlab ? enter : 2.0D) : Math.max(enter, Math.min(t0, t1));
                exit = delta[axis] == 0.0D ? exit : Math.min(exit, Math.max(t0, t1));
            }
            best = enter <= exit ? Math.min(best, enter) : best;
        }
        return best > 1.0D ? new BlockHitResult(HitResult.Type.MISS, c.to) : new BlockHitResult(HitResult.Type.BLOCK,
                new Vec3(from[0] + delta[0] * best, from[1] + delta[1] * best, from[2] + delta[2] * best));
    }

    /**
     * Every call reaches the particle engine here, whereas Minecraft drops particles far from the
     * camera or thinned by the particle setting.
     */
    public void m_7106_(ParticleType<?> options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        spawned.add(new double[]{x, y, z, xSpeed, ySpeed});
        Minecraft.m_91087_().particleEngine.createParticle(options, this, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
