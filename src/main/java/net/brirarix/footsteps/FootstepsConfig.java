/*
 * Declares the client footprint settings as a Forge config spec built once in the static
 * initializer, and mirrors each spec value into a plain public static field. The fields start with
 * the same defaults as the spec and hold them until bake() runs on config load or reload.
 * FootstepParticle reads opacity, lifetime and halfSize() when a print is created. The client tick
 * reads the switches, stride and animal range.
 */
package net.brirarix.footsteps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Client settings for footprints. The spec values are copied into plain
 * static fields by {@link #bake()} so the per-tick code reads cheap fields.
 */
public final class FootstepsConfig {

    /**
     * Built last in the static block, after every value below is defined; the mod constructor
     * registers it as the CLIENT config.
     */
    public static final ForgeConfigSpec SPEC;

    // --- Baked values exposed to hot paths --------------------------------

    /** Master switch. */
    public static boolean enabled = true;

    // general
    public static boolean playerTracks = true;
    public static boolean animalTracks = true;
    public static boolean printsOnLanding = true;

    // appearance
    public static double opacity = 0.45D;
    public static int lifetime = 400;
    /** Print size in pixels; 16 pixels = 1 block. */
    public static int sizePixels = 4;

    // behavior
    public static double stride = 0.75D;
    public static double animalRange = 24.0D;
    /**
     * Maps a trimmed, lower-cased entity id to a leg count from 1 to 12. bake() swaps in a freshly
     * built map instead of editing this one.
     */
    public static Map<String, Integer> legOverrides = new HashMap<>();

    // --- Config spec values --------------------------------

    public static final ForgeConfigSpec.BooleanValue V_ENABLED;
    public static final ForgeConfigSpec.BooleanValue V_PLAYER;
    public static final ForgeConfigSpec.BooleanValue V_ANIMALS;
    public static final ForgeConfigSpec.BooleanValue V_LANDING;
    public static final ForgeConfigSpec.DoubleValue V_OPACITY;
    public static final ForgeConfigSpec.IntValue V_LIFETIME;
    public static final ForgeConfigSpec.IntValue V_SIZE;
    public static final ForgeConfigSpec.DoubleValue V_STRIDE;
    public static final ForgeConfigSpec.DoubleValue V_ANIMAL_RANGE;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> V_LEG_OVERRIDES;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Each push/pop pair nests the following keys under a section of that name in the config
        // file.
        b.push("general");
        V_ENABLED = b.comment("Master switch for all footprints.")
                .define("enabled", true);
        V_PLAYER = b.comment("Leave footprints for the player.")
                .define("playerTracks", true);
        V_ANIMALS = b.comment("Leave tracks for animals and other mobs.")
                .define("animalTracks", true);
        V_LANDING = b.comment("Stamp both feet on landing as well as on take-off.")
                .define("printsOnLanding", true);
        b.pop();

        b.push("appearance");
        V_OPACITY = b.comment("Print opacity. Lower is more transparent.")
                .defineInRange("opacity", 0.45D, 0.0D, 1.0D);
        // Bounded to 20..2400 ticks, which is 1 to 120 seconds of print life.
        V_LIFETIME = b.comment("How long a print lasts, in ticks (20 ticks = 1 second).")
                .defineInRange("lifetimeTicks", 400, 20, 2400);
        V_SIZE = b.comment("Print size in pixels (16 pixels = 1 block).")
                .defineInRange("sizePixels", 4, 1, 32);
        b.pop();

        b.push("behavior");
        V_STRIDE = b.comment("Distance walked between prints, in blocks.")
                .defineInRange("strideBlocks", 0.75D, 0.1D, 4.0D);
        V_ANIMAL_RANGE = b.comment("Only track animals within this many blocks of you.")
                .defineInRange("animalRange", 24.0D, 4.0D, 128.0D);
        // Validation only requires each element to be a String; the id=legs format is checked
        // later in bake(), where bad entries are skipped.
        V_LEG_OVERRIDES = b.comment(
                    "Override how many legs a mob has, as 'entity_id=legs'.",
                    "Mobs with 3/4/5/6+ legs leave a print for EVERY leg as it steps.",
                    "Example: [\"minecraft:spider=8\", \"minecraft:bee=6\", \"minecraft:cow=4\"]")
                .defineList("legOverrides", new ArrayList<>(), o -> o instanceof String);
        b.pop();

        SPEC = b.build();
    }

    private FootstepsConfig() {}

    /** Copies raw config values into the cheap fields the spawners read per tick. */
    public static void bake() {
        enabled = V_ENABLED.get();
        playerTracks = V_PLAYER.get();
        animalTracks = V_ANIMALS.get();
        printsOnLanding = V_LANDING.get();

        opacity = V_OPACITY.get();
        lifetime = V_LIFETIME.get();
        sizePixels = V_SIZE.get();

        stride = V_STRIDE.get();
        animalRange = V_ANIMAL_RANGE.get();

        // Validate "id=legs" entries once, here, rather than on every spawn.
        Map<String, Integer> parsed = new HashMap<>();
        for (String entry : V_LEG_OVERRIDES.get()) {
            // For "minecraft:spider=8" this gives two parts. An entry with no '=' or with two,
            // such as "a=b=c", fails the length check and is dropped.
            String[] parts = entry.split("=");
            if (parts.length != 2) {
                continue;
            }
            try {
                int legs = Integer.parseInt(parts[1].trim());
                // Counts outside 1..12, such as "minecraft:bee=0", are ignored without an error.
                if (legs >= 1 && legs <= 12) {
                    // " Minecraft:Cow = 4" becomes "minecraft:cow" mapped to 4. If an id appears
                    // twice, the later entry overwrites the earlier one.
                    parsed.put(parts[0].trim().toLowerCase(Locale.ROOT), legs);
                }
            } catch (NumberFormatException ignored) {
                // Malformed entry: skip it.
            }
        }
        // The new map is assigned only after parsing finishes, so the old one stays in place until
        // then.
        legOverrides = parsed;
    }

    /** Half footprint size in world units (16 px = 1 block). */
    public static float halfSize() {
        // Pixels divided by 16 gives the full edge in blocks, and halving that gives divide by 32;
        // the default 4 px yields 0.125 blocks.
        return sizePixels / 32.0F;
    }
}
