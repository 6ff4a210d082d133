// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

public class AABB {
    public final double minX, f_82289_, minZ, maxX, maxY, maxZ; // f_82289_ is minY

    /**
     * Stores the corners as given; Minecraft's AABB swaps them so each min is below its max.
     */
    public AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.f_82289_ = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public AABB m_82386_(double dx, double dy, double dz) {
        return new AABB(minX + dx, f_82289_ + dy, minZ + dz, maxX + dx, maxY + dy, maxZ + dz);
    }
}
