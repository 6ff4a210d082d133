// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public boolean paused;
    public Screen screen;
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final Font font = new Font();

    public static Minecraft m_91087_() { return INSTANCE; }

    /**
     * Every entity and the particle engine tick even while paused is set, whereas Minecraft skips
     * the level and particle ticks when paused.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        f_91073_.entities.forEach(e -> e.tick(f_91073_));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        particleEngine.tick();
    }

    public boolean m_91104_() { return paused; }

    public void m_91152_(Screen next) {
        screen = next;
        if (next != null) {
            next.init(this, 427, 240); // an 854x480 window at GUI scale 2
        }
    }
}
