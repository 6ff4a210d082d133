package net.brirarix.footsteps.client;

import java.util.Locale;

import net.brirarix.footsteps.FootstepsConfig;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Spider;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Pure, stateless leg counting / placement / gait ordering. Overrides are read from the
 * config's baked map.
 */
public final class LegProfiles {
    private LegProfiles() {}

    /** Leg count for an entity: config override, else family rules. */
    public static int legCount(Entity e) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_());
        if (id != null) {
            // Overrides are keyed by the lowercased registry id, the same form the config screen
            // writes.
            Integer override = FootstepsConfig.legOverrides.get(id.toString().toLowerCase(Locale.ROOT));
            if (override != null) return override;
        }
        // Specific types are checked before Animal because Bee, Chicken and Parrot are also
        // Animals. Moving the Animal check up would give them 4 legs.
        if (e instanceof Spider) return 8;
        if (e instanceof Bee) return 6;
        if (e instanceof Silverfish) return 6;
        if (e instanceof Endermite) return 6;
        if (e instanceof Chicken) return 2;
        if (e instanceof Parrot) return 2;
        if (e instanceof Animal) return 4;
        return 2;
    }

    /**
     * Rest position of leg {@code i} in the entity's local frame. Legs go in pairs along the
     * body length; an odd leg count centres its last leg on the spine.
     * @return {@code [forward, side]}
     */
    public static double[] legLocal(int index, int legCount, double halfLength, double halfWidth) {
        int pairs = (legCount + 1) / 2;
        int pair = index / 2;
        boolean centred = (legCount % 2 == 1) && index == legCount - 1;
        // Pairs are spread evenly from +halfLength to -halfLength. With 6 legs and halfLength 0.6,
        // the pairs sit at 0.6, 0 and -0.6. One or two legs sit at 0, which avoids dividing by
        // zero.
        double forward = pairs <= 1 ? 0.0 : halfLength - (2.0 * halfLength * pair / (pairs - 1));
        double side = centred ? 0.0 : (index % 2 == 0 ? halfWidth : -halfWidth);
        return new double[]{forward, side};
    }

    /**
     * Gait touch order for {@code legCount} (period = {@code legCount}). Quadrupeds use the
     * fixed order 0, 3, 1, 2; every other count steps all even-indexed legs, then all
     * odd-indexed legs.
     */
    public static int[] gaitOrder(int legCount) {
        if (legCount == 4) return new int[]{0, 3, 1, 2};
        int[] order = new int[legCount];
        int k = 0;
        // With 6 legs the order is 0, 2, 4, 1, 3, 5. A count of 0 gives an empty order.
        for (int i = 0; i < legCount; i += 2) order[k++] = i;
        for (int i = 1; i < legCount; i += 2) order[k++] = i;
        return order;
    }
}
