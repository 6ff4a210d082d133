/*
 * Checks the player's prints: feet alternating every stride, both feet stamped at take-off and
 * landing, and each state that stops prints. Each case starts from Host.world with the player
 * walking along z and reads prints as {x, y, z, yaw, foot}. Cases set back any config flag they
 * change.
 */
package net.brirarix.footsteps;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.player.LocalPlayer;
import org.junit.jupiter.api.Test;

class PlayerFootprintsTest {
    @Test
    void walkingLeavesAlternatingPrintsEveryStride() {
        Host.world().dz = 0.25D;
        Host.ticks(10);
        // The first foot depends on the walks before.
        double foot = Host.MC.f_91073_.spawned.get(0)[4];
        // Prints fall one 0.75 stride apart in z and 0.145 to alternating sides of the walk.
        Host.assertPrints(new double[]{0.5D + 0.145D * foot, 65.01D, 1.5D, 0.0D, foot},
                new double[]{0.5D - 0.145D * foot, 65.01D, 2.25D, 0.0D, -foot},
                new double[]{0.5D + 0.145D * foot, 65.01D, 3.0D, 0.0D, foot});
    }

    @Test
    void takeOffAndLandingStampBothFeetAndNoStrideIsBankedInTheAir() {
        for (boolean onLanding : new boolean[]{true, false}) {
            FootstepsConfig.printsOnLanding = onLanding;
            LocalPlayer player = Host.world();
            player.dz = 0.25D;
            if (onLanding) {
                Host.ticks(1);
                player.dy = 0.42D;
                Host.ticks(1);
                Host.assertPrints(new double[]{0.645D, 65.01D, 1.0D, 0.0D, 1.0D},
                        new double[]{0.355D, 65.01D, 1.0D, 0.0D, -1.0D});
            } else {
                // Off a ledge (top y = 66, to z = 3), a quarter stride after the last print.
                Host.MC.f_91073_.floor(-8, -8, 40, 2, 65);
                player.y = 66.0D;
                Host.ticks(12);
                Host.MC.f_91073_.spawned.clear();
            }
            while (!player.onGround) {
                Host.ticks(1);
            }
            double landedZ = player.z;
            Host.ticks(3);
            List<double[]> prints = Host.MC.f_91073_.spawned;
            // Five prints are the take-off pair, the landing pair and one stride print. Without
            // landing prints only the stride print follows.
            assertEquals(onLanding ? 5 : 1, prints.size());
            if (onLanding) {
                assertEquals(List.of(landedZ, landedZ), List.of(prints.get(2)[2], prints.get(3)[2]));
            }
            // A full stride after touchdown (whose move counts when it stamps nothing).
            assertEquals(landedZ + (onLanding ? 0.75D : 0.5D), prints.get(prints.size() - 1)[2], 1.0E-9D);
        }
        FootstepsConfig.printsOnLanding = true;
    }

    @Test
    void noPrintsWhenRidingSwimmingInWaterFlyingSpectatingPausedSwitchedOffOrStill() {
        List<Consumer<LocalPlayer>> gates = List.of(p -> p.passenger = true, p -> p.swimming = true, p -> p.inWater = true,
                p -> p.m_150110_().f_35935_ = true, p -> p.spectator = true, p -> Host.MC.paused = true,
                p -> FootstepsConfig.enabled = false, p -> FootstepsConfig.playerTracks = false, p -> p.dz = 0.0D);
        for (Consumer<LocalPlayer> gate : gates) {
            LocalPlayer player = Host.world();
            player.dz = 0.25D;
            gate.accept(player);
            Host.ticks(10);
            Host.assertPrints();
            // Gates set on the player go with it when Host.world makes a new one, so only the
            // global ones are reset here.
            Host.MC.paused = false;
            FootstepsConfig.enabled = true;
            FootstepsConfig.playerTracks = true;
        }

        // Along the floor's edge (x = 41): the foot over the drop leaves no print.
        LocalPlayer player = Host.world();
        player.x = 40.9D;
        player.dz = 0.25D;
        Host.ticks(13);
        // Feet fall at 40.9 ± 0.145, and 41.045 is past the floor's edge. Of the four strides in
        // 13 ticks, only the two at 40.755 print.
        assertEquals(2, Host.MC.f_91073_.spawned.size());
        Host.MC.f_91073_.spawned.forEach(print -> assertArrayEquals(new double[]{40.755D, -1.0D},
                new double[]{print[0], print[4]}, 1.0E-9D));
    }
}
