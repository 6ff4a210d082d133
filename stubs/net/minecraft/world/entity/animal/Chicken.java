// Stand-in for Minecraft's Chicken.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;

public class Chicken extends Animal {
    public Chicken() { super(EntityType.CHICKEN); }
}
