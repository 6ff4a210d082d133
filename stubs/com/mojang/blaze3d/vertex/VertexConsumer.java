// Stand-in for Mojang's VertexConsumer: keeps each {x, y, z, u, v, alpha, light}.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class VertexConsumer {
    public final List<double[]> vertices = new ArrayList<>();
    private final double[] current = new double[7];

    public VertexConsumer m_5483_(double x, double y, double z) { return put(0, x, y, z); }

    public VertexConsumer m_7421_(float u, float v) { return put(3, u, v); }

    public VertexConsumer m_85950_(float r, float g, float b, float a) { return put(5, a); } // the mod tints white

    public VertexConsumer m_85969_(int light) { return put(6, light); }

    public void m_5752_() { vertices.add(current.clone()); }

    private VertexConsumer put(int at, double... values) {
        System.arraycopy(values, 0, current, at, values.length);
        return this;
    }
}
