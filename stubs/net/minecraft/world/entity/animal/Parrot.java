// Stand-in for Minecraft's Parrot.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;

public class Parrot extends Animal {
    public Parrot() { super(EntityType.PARROT); }
}
