// Stand-in for Minecraft's LivingEntity; plain, it stands for other mobs (a zombie).
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    public LivingEntity(EntityType<?> type) { super(type); }
}
