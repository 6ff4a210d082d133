// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();

    public static class Abilities {
        public boolean f_35935_; // flying
    }

    /**
     * Takes only a type; Minecraft's player needs a level and a profile.
     */
    public Player(EntityType<?> type) { super(type); }

    public Abilities m_150110_() { return abilities; }
}
