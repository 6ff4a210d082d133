// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    /**
     * Takes no arguments, where the game's LocalPlayer is built from the client, level and
     * connection.
     */
    public LocalPlayer() { super(EntityType.PLAYER); }
}
