package net.brirarix.footsteps;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;

/** Drives the stand-in client as Main does, the mod loaded once. */
final class Host {
    /**
     * All tests share this client and the mod loaded below, so any state a test changes must be
     * set back.
     */
    static final Minecraft MC = Minecraft.m_91087_();
    static final ModConfig CONFIG;

    static {
        try {
            // A fresh directory each run, so a config left by an earlier run never affects
            // loading.
            Path run = Files.createTempDirectory(Path.of("target"), "run");
            Files.createDirectories(run.resolve("config"));
            // a user's file, baked at load
            Files.writeString(run.resolve("config/footsteps-client.toml"),
                    "[behavior]\nlegOverrides = [\"minecraft:horse=4\"]\n");
            // get(0) relies on the footsteps config being the first one registered.
            CONFIG = ModLoader.load(run).configs.get(0);
        } catch (Exception e) {
            // Wrapped so that a failed load fails this class's initialisation and every test that
            // uses Host.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** A fresh level, a floor from x = -8 to 40 with its top at y = 65, and the player at (0.5, 65, 0.5). */
    static LocalPlayer world() {
        MC.f_91073_ = new ClientLevel();
        MC.f_91073_.floor(-8, -8, 40, 40, 64);
        MC.f_91074_ = null;
        MC.tick(); // no player: the mod forgets the last one's history
        // Placed on the floor's top, so the player starts on the ground.
        return MC.f_91074_ = MC.f_91073_.add(new LocalPlayer(), 0.5D, 65.0D, 0.5D);
    }

    static void ticks(int n) {
        for (int i = 0; i < n; i++) {
            MC.tick();
        }
    }

    /** The prints asked for so far, each {x, y, z, yaw, foot}. */
    static void assertPrints(double[]... expected) {
        // spawned counts the prints since world() made this level, unless a test clears it.
        assertEquals(expected.length, MC.f_91073_.spawned.size());
        for (int i = 0; i < expected.length; i++) {
            assertArrayEquals(expected[i], MC.f_91073_.spawned.get(i), 1.0E-3D, "print " + i);
        }
    }
}
