// Stand-in for Minecraft's Silverfish.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

/**
 * Extends LivingEntity directly, where Minecraft's silverfish is a Monster.
 */
public class Silverfish extends LivingEntity {
    public Silverfish() { super(EntityType.SILVERFISH); }
}
