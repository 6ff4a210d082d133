// Stand-in for Minecraft's client entry: loads the mod and plays a short session.
package net.minecraft.client.main;

import java.nio.file.Paths;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.gui.ModListScreen;
import net.minecraftforge.fml.ModLoader;

public class Main {
    /**
     * Unlike the game's entry, which reads launch arguments and opens a window, this ignores args
     * and plays a scripted 30-tick walk, one render and a config screen.
     */
    public static void main(String[] args) throws Exception {
        Minecraft mc = Minecraft.m_91087_();
        ModLoader.load(Paths.get("run"));

        ClientLevel level = mc.f_91073_ = new ClientLevel();
        level.floor(-4, -4, 15, 23, 64);
        String[] names = {"player", "spider", "cow"};
        Entity[] walkers = {mc.f_91074_ = new LocalPlayer(), new Spider(), new Animal(EntityType.COW)};
        for (int i = 0; i < 3; i++) {
            level.add(walkers[i], 0.5D + 6 * i, 65.0D, 0.5D).dz = 0.25D - 0.05D * i;
        }
        System.out.println("Player, spider and cow walk along +z; the player jumps at tick 12.");
        for (int tick = 1; tick <= 30; tick++) {
            mc.f_91074_.dy = tick == 12 ? 0.42D : mc.f_91074_.dy;
            mc.tick();
            for (double[] s : level.spawned) {
                // Walkers start 6 blocks apart in x and prints stay near their walker, so rounding
                // (x - 0.5) / 6 names the walker: the cow's prints near 12.5 give 2.
                System.out.printf("tick %2d: %-6s print at (%.3f, %.3f, %.3f) yaw %.1f foot %+d%n", tick,
                        names[(int) Math.round((s[0] - 0.5D) / 6)], s[0], s[1], s[2], Math.toDegrees(s[3]), (int) s[4]);
            }
            level.spawned.clear();
        }

        VertexConsumer buffer = new VertexConsumer();
        mc.particleEngine.particles.get(0).m_5744_(buffer, new Camera(new Vec3(0.5D, 67.0D, 0.5D)), 1.0F);
        System.out.println("The first print, rendered for a camera at (0.5, 67, 0.5):");
        buffer.vertices.forEach(v -> System.out.printf("  (%.3f, %.3f, %.3f) uv (%.0f, %.0f) alpha %.2f%n",
                v[0], v[1], v[2], v[3], v[4], v[5]));

        mc.m_91152_(new ModListScreen());
        ((ModListScreen) mc.screen).openConfig("footsteps");
        GuiGraphics g = new GuiGraphics();
        mc.screen.m_88315_(g, 0, 0, 0.0F);
        System.out.println("Mods > footsteps > Config shows " + mc.screen.getClass().getSimpleName() + ", drawing:");
        g.drawn.forEach(line -> System.out.println("  " + line));
        mc.screen.widgets.get(mc.screen.widgets.size() - 1).click();
        System.out.println("Done pressed: back on " + mc.screen.getClass().getSimpleName() + ", config saved to "
                + ModLoader.context("footsteps").configs.get(0).file);
    }
}
