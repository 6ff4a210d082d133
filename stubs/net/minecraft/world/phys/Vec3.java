// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

public class Vec3 {
    /**
     * Private here; Minecraft exposes x and z as public fields too.
     */
    private final double x;
    public final double f_82480_; // y
    private final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.f_82480_ = y;
        this.z = z;
    }

    public double m_7096_() { return x; }

    public double m_7098_() { return f_82480_; }

    public double m_7094_() { return z; }
}
