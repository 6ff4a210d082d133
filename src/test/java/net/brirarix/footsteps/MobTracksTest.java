/*
 * Checks the tracks that mobs leave: one print per leg in gait order, leg counts from the mob's
 * kind or from config overrides, the leg layout and gait order that LegProfiles computes, and the
 * cases that give no tracks. Prints are read as {x, y, z, yaw, foot}.
 */
package net.brirarix.footsteps;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.brirarix.footsteps.client.LegProfiles;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.monster.*;
import org.junit.jupiter.api.Test;

class MobTracksTest {
    /** A spider (1.4 wide) walking 0.2 a tick along +z steps every 0.385 blocks, one leg at a time. */
    @Test
    void aSpiderLeavesOnePrintPerLegInGaitOrder() {
        Host.world();
        Host.MC.f_91073_.add(new Spider(), 5.5D, 65.0D, 0.5D).dz = 0.2D;
        Host.ticks(17);
        // An even leg is on the +1 side. All legs on the +1 side step front to back, then those on
        // the -1 side.
        int[] legs = {0, 2, 4, 6, 1, 3, 5, 7};
        double[] forward = {0.532D, 0.1773D, -0.1773D, -0.532D}; // by leg pair, 0.38 x width ahead to behind
        double[][] expected = new double[8][];
        for (int k = 0; k < 8; k++) {
            int side = legs[k] % 2 == 0 ? 1 : -1;
            // Print k falls at tick 3 + 2k, because a 0.385 step is crossed every second tick at
            // 0.2 a tick, so 17 ticks reach print 7. 0.532 is 0.38 x 1.4, and the inner pairs
            // split it in thirds.
            double z = 0.5D + 0.2D * (3 + 2 * k) + forward[legs[k] / 2];
            // Legs stand 0.42, which is 0.3 x 1.4, to either side.
            expected[k] = new double[]{5.5D + 0.42D * side, 65.01D, z, 0.0D, side};
        }
        Host.assertPrints(expected);

        // Unloaded, its gait is purged: a new mob with its id makes no print on its first move.
        Entity spider = Host.MC.f_91073_.entities.remove(1);
        Host.ticks(200);
        Host.MC.f_91073_.add(new Spider(), 20.5D, 65.0D, 0.5D).id = spider.id;
        Host.MC.f_91073_.spawned.clear();
        Host.ticks(2);
        // The new spider shares the old id but stands 15 blocks away. Nothing is kept for that id,
        // so it is treated as new and prints nothing.
        Host.assertPrints();
    }

    @Test
    void legCountsComeFromTheFamilyUnlessOverridden() {
        List<Entity> mobs = List.of(new Spider(), new Bee(), new Silverfish(), new Endermite(), new Chicken(), new Parrot(),
                new Animal(EntityType.COW), new LivingEntity(EntityType.ZOMBIE));
        assertEquals(List.of(8, 6, 6, 6, 2, 2, 4, 2), mobs.stream().map(LegProfiles::legCount).toList());
        FootstepsConfig.legOverrides = Map.of("minecraft:cow", 6, "minecraft:spider", 3);
        assertEquals(List.of(3, 6), List.of(LegProfiles.legCount(mobs.get(0)), LegProfiles.legCount(mobs.get(6))));
        FootstepsConfig.legOverrides = Map.of();
    }

    @Test
    void legsGoInPairsAlongTheBodyWithAnOddLastLegCentred() {
        // With 1.0 and 0.5 as the extents, five legs make three rows at 1.0, 0.0 and -1.0. Leg 3
        // is the second pair's -0.5 side, and the lone leg 4 sits centred at the back.
        assertArrayEquals(new double[]{1.0D, -0.5D}, LegProfiles.legLocal(1, 4, 1.0D, 0.5D));
        assertArrayEquals(new double[]{0.0D, -0.5D}, LegProfiles.legLocal(3, 5, 1.0D, 0.5D));
        assertArrayEquals(new double[]{-1.0D, 0.0D}, LegProfiles.legLocal(4, 5, 1.0D, 0.5D));
        assertArrayEquals(new int[]{0, 3, 1, 2}, LegProfiles.gaitOrder(4));
        assertArrayEquals(new int[]{0, 2, 4, 1, 3}, LegProfiles.gaitOrder(5));
    }

    @Test
    void noTracksOutOfRangeAirborneSwimmingSwitchedOffOrForThePlayer() {
        List<Consumer<Entity>> gates = List.of(cow -> cow.x = 30.5D, cow -> cow.y = 80.0D, cow -> cow.swimming = true,
                cow -> FootstepsConfig.animalTracks = false);
        for (Consumer<Entity> gate : gates) {
            Host.world();
            gate.accept(Host.MC.f_91073_.add(new Animal(EntityType.COW), 5.5D, 65.0D, 0.5D));
            Host.MC.f_91073_.entities.get(1).dz = 0.2D;
            Host.ticks(10);
            Host.assertPrints();
            FootstepsConfig.animalTracks = true;
        }
        FootstepsConfig.playerTracks = false;
        Host.world().dz = 0.2D;
        Host.ticks(10);
        Host.assertPrints();
        FootstepsConfig.playerTracks = true;
    }
}
