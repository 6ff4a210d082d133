// Stand-in for Minecraft's Spider.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

/**
 * Extends LivingEntity directly, where Minecraft's spider is a Monster.
 */
public class Spider extends LivingEntity {
    public Spider() { super(EntityType.SPIDER); }
}
