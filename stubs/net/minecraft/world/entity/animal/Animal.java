// Stand-in for Minecraft's Animal; plain, it stands for one such as a cow.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class Animal extends LivingEntity {
    public Animal(EntityType<?> type) { super(type); }
}
