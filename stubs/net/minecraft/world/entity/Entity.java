// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int lastId;

    private final EntityType<?> type;
    public int id = ++lastId;
    public double x, y, z;
    public double dx, dy, dz; // motion per tick
    public float yRot; // degrees, 0 faces +z
    public boolean onGround, passenger, swimming, inWater, spectator;

    public Entity(EntityType<?> type) { this.type = type; }

    // Plain physics: gravity and drag, then the move, landing on a block below.
    public void tick(ClientLevel level) {
        dy = (dy - 0.08D) * 0.98D;
        // x and z move with no collision check or drag, and only a downward move is tested;
        // Minecraft's move resolves collisions on every axis.
        x += dx;
        z += dz;
        AABB moved = m_20191_().m_82386_(0.0D, dy, 0.0D);
        onGround = dy < 0.0D && !level.m_45756_(this, moved);
        y = onGround ? Math.floor(moved.f_82289_) + 1.0D : y + dy;
        dy = onGround ? 0.0D : dy;
    }

    public EntityType<?> m_6095_() { return type; }

    public double m_20185_() { return x; }

    public double m_20189_() { return z; }

    public Vec3 m_20184_() { return new Vec3(dx, dy, dz); }

    public float m_146908_() { return yRot; }

    public double m_20280_(Entity o) { return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z); }

    public int m_19879_() { return id; }

    public float m_20205_() { return type.width; }

    public boolean m_20159_() { return passenger; }

    public boolean m_6069_() { return swimming; }

    public boolean m_20069_() { return inWater; }

    public boolean m_5833_() { return spectator; }

    public boolean m_20096_() { return onGround; }

    public AABB m_20191_() {
        double half = type.width / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }
}
