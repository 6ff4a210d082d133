// Stand-in for Minecraft's Bee.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;

public class Bee extends Animal {
    public Bee() { super(EntityType.BEE); }
}
