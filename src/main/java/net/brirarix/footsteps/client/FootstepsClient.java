package net.brirarix.footsteps.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.brirarix.footsteps.FootstepsConfig;
import net.brirarix.footsteps.FootstepsMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Client-side event handlers: particle provider registration and the
 * per-tick footprint spawning for the player and nearby mobs.
 */
public final class FootstepsClient {

    private static final Logger LOGGER = LogManager.getLogger("Footsteps");

    private FootstepsClient() {}

    /* ---------------------------------------------------------------------- */
    /* Mod bus: particle registration                                         */
    /* ---------------------------------------------------------------------- */

    @Mod.EventBusSubscriber(modid = FootstepsMod.MOD_ID, value = Dist.CLIENT,
            bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ModBus {

        @SubscribeEvent
        public static void onRegisterProviders(final RegisterParticleProvidersEvent e) {
            // This needs FOOTSTEP to be registered on the mod bus already, or get() fails.
            e.registerSpriteSet(FootstepsMod.FOOTSTEP.get(), FootstepParticle.Provider::new);
        }
    }

    /* ---------------------------------------------------------------------- */
    /* Forge game bus: spawning                                               */
    /* ---------------------------------------------------------------------- */

    @Mod.EventBusSubscriber(modid = FootstepsMod.MOD_ID, value = Dist.CLIENT,
            bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static final class GameBus {

        /* Foot geometry, all in blocks. */
        private static final double FOOT_OFFSET = 0.145D; // lateral distance from the heading axis
        /**
         * Used by isSupported to probe just below the hitbox.
         */
        private static final double GROUND_EPSILON = 0.02D; // how far below the feet we probe
        private static final double LIFT = 0.01D; // particle floats this far above the block top
        /**
         * The ray in spawnAt runs from 0.08 above the feet to 0.6 below them, 0.68 blocks in
         * total.
         */
        private static final double MAX_DROP = 0.6D; // never chase the ground further than this
        /** How often (ticks) the per-mob gait map is swept for unloaded entities. */
        private static final int PURGE_INTERVAL = 200;

        /** Per-mob gait state; a fresh mob must not inherit another's walked distance or leg phase. */
        private static final class Gait {
            double lastX, lastZ;
            double distance;
            int legIndex;
            boolean init;
        }

        /** Gait/leg-phase state per animal, keyed by entity id. */
        private static final Map<Integer, Gait> GAITS = new HashMap<>();

        /**
         * Tracking state for the single local player. Mobs keep their own state in GAITS.
         */
        private static double lastX;
        private static double lastZ;
        private static double distance;
        /**
         * side is flipped before each stride print, so the first stride print is the left foot
         * (-1).
         */
        private static int side = 1;
        private static boolean hasLast = false;
        private static boolean wasSupported = false;
        private static int tickCounter = 0;
        /**
         * Once set, spawning stays off until the game restarts.
         */
        private static boolean spawnerFailed = false;

        @SubscribeEvent
        public static void onClientTick(final TickEvent.ClientTickEvent e) {
            // ClientTickEvent fires in both START and END phases. Running only on END spawns once
            // per tick.
            if (spawnerFailed || e.phase != TickEvent.Phase.END) return;
            try {
                tickSpawner();
            } catch (Throwable t) {
                spawnerFailed = true;
                LOGGER.error("Footsteps spawner failed and has been disabled for this session. Please report this stacktrace:", t);
            }
        }

        private static void tickSpawner() {
            Minecraft mc = Minecraft.m_91087_();
            LocalPlayer player = mc.f_91074_;
            ClientLevel level = mc.f_91073_;

            // Nothing to track: clear the player's history so resuming never bridges backwards.
            if (player == null || level == null || mc.m_91104_() || !FootstepsConfig.enabled) {
                // GAITS is not cleared here. While this guard returns early, purge() does not run
                // either.
                hasLast = false;
                distance = 0;
                wasSupported = false;
                return;
            }

            if (FootstepsConfig.playerTracks) {
                tickPlayer(mc, player, level);
            }

            if (FootstepsConfig.animalTracks) {
                tickAnimals(mc, player, level);
            }

            // Periodically drop gaits for mobs the client has unloaded so GAITS is not a slow leak over a long session.
            if (++tickCounter >= PURGE_INTERVAL) {
                // A purge runs every 200 ticks, which is 10 seconds at 20 ticks per second.
                tickCounter = 0;
                purge(level);
            }
        }

        private static void tickPlayer(Minecraft mc, Player player, ClientLevel level) {
            double x = player.m_20185_();
            double z = player.m_20189_();
            boolean supported = isSupported(player, level);
            // Prints need solid footing and a state in which tracks make sense.
            boolean canPrint = supported && canLeaveTracks(player);

            if (!hasLast) {
                lastX = x;
                lastZ = z;
                hasLast = true;
                // The first tick only records a position, since there is no earlier one to measure
                // movement from.
                wasSupported = canPrint;
                return;
            }

            double dx = x - lastX;
            double dz = z - lastZ;
            lastX = x;
            lastZ = z;

            // Take-off: leaving the ground while moving upwards stamps both feet once.
            if (wasSupported && !supported && player.m_20184_().f_82480_ > 0) {
                // Take-off uses the view yaw, because a jump from standing has no travel
                // direction. printsOnLanding does not gate this.
                float yaw = (float) Math.toRadians(player.m_146908_());
                spawnFoot(mc, level, player, x, z, yaw, 1);
                spawnFoot(mc, level, player, x, z, yaw, -1);
                distance = 0;
                wasSupported = false;
                return;
            }

            // Landing: stamp both feet on touchdown, then resume stride printing.
            if (FootstepsConfig.printsOnLanding && !wasSupported && canPrint) {
                float yaw = (float) Math.toRadians(player.m_146908_());
                spawnFoot(mc, level, player, x, z, yaw, 1);
                spawnFoot(mc, level, player, x, z, yaw, -1);
                distance = 0;
                // Landing counts as supported, so the next tick goes on to normal stride printing.
                wasSupported = true;
                return;
            }

            wasSupported = canPrint;

            // A stride banked mid-fall must not land as the first print on touchdown.
            if (!canPrint) {
                distance = 0;
                return;
            }

            // Accumulate so the print cadence tracks distance walked.
            double moved = Math.sqrt(dx * dx + dz * dz);
            // A standing tick returns before the accumulator is touched, so distance walked before
            // a pause still counts.
            if (moved < 0.0001D) return; // stationary: keep the accumulator, leave no prints

            distance += moved;
            // Example: moving 0.25 blocks per tick with a stride of 0.75 gives a print every third
            // tick. Any overshoot is dropped when distance resets.
            if (distance < FootstepsConfig.stride) return;
            distance = 0;

            // Alternate the foot every stride; the print faces the direction of travel.
            float yaw = (float) (Math.atan2(dz, dx) - (Math.PI / 2.0D));
            side = -side;
            spawnFoot(mc, level, player, x, z, yaw, side);
        }

        private static void tickAnimals(Minecraft mc, Player player, ClientLevel level) {
            double range = FootstepsConfig.animalRange;
            // Squared distances are compared, so a range of 24 becomes 576.
            double rangeSq = range * range;

            for (Entity entity : level.m_104735_()) {
                // All players are skipped here. Only the local player gets prints, through
                // tickPlayer.
                if (!(entity instanceof LivingEntity mob) || entity == player || entity instanceof Player
                        || entity.m_20280_(player) > rangeSq) {
                    continue;
                }

                // Same ground gate the player uses; airborne or untracked mobs lose their gait.
                if (!isSupported(mob, level) || !canLeaveTracks(mob)) {
                    // Dropping the gait means the mob re-initialises and loses its walked distance
                    // and leg phase when it lands.
                    GAITS.remove(entity.m_19879_());
                    continue;
                }

                Gait gait = GAITS.computeIfAbsent(entity.m_19879_(), id -> new Gait());

                double x = entity.m_20185_();
                double z = entity.m_20189_();

                if (!gait.init) {
                    gait.lastX = x;
                    gait.lastZ = z;
                    gait.init = true;
                    // The first tick for a mob only records its position.
                    continue;
                }

                double dx = x - gait.lastX;
                double dz = z - gait.lastZ;
                gait.lastX = x;
                gait.lastZ = z;

                double moved = Math.sqrt(dx * dx + dz * dz);
                if (moved < 0.0001D) continue;

                int legs = Math.max(1, LegProfiles.legCount(mob));

                // Foot spread scales with the hitbox width.
                double halfWidth = Math.max(0.08D, mob.m_20205_() * 0.30D);
                double halfLength = Math.max(0.10D, mob.m_20205_() * 0.38D);

                // One body-sized stride per cycle, split across the leg pairs.
                double bodyStride = Math.max(0.25D, mob.m_20205_() * 1.10D);
                double stepDistance = bodyStride / Math.max(1.0D, legs / 2.0D);

                gait.distance += moved;
                if (gait.distance < stepDistance) continue;
                // The overshoot is dropped, as it is for the player.
                gait.distance = 0;

                float yaw = (float) (Math.atan2(dz, dx) - (Math.PI / 2.0D));
                int[] order = LegProfiles.gaitOrder(legs);
                // floorMod keeps the index in range even after legIndex overflows to a negative
                // value.
                int leg = order[Math.floorMod(gait.legIndex++, order.length)];
                // local holds {forward, sideways} offsets from the mob's position, in blocks.
                double[] local = LegProfiles.legLocal(leg, legs, halfLength, halfWidth);
                double forward = local[0];
                double sideways = local[1]; // signed: the sign picks the mirrored sprite

                // Rotate the local (forward, sideways) offset into the world using the heading basis: fwd = (-sin, cos), right = (cos, sin)
                double fx = -Math.sin(yaw);
                double fz = Math.cos(yaw);
                double rx = Math.cos(yaw);
                double rz = Math.sin(yaw);

                double px = x + fx * forward + rx * sideways;
                double pz = z + fz * forward + rz * sideways;

                // The foot value only mirrors the sprite: negative is the left foot.
                int foot = sideways < 0.0D ? -1 : 1;

                spawnAt(mc, level, mob, px, pz, yaw, foot);
            }
        }

        /**
         * Whether the entity can leave prints right now: not riding, swimming,
         * in water, spectating, or (for players) flying.
         */
        private static boolean canLeaveTracks(LivingEntity e) {
            return !e.m_20159_() && !e.m_6069_() && !e.m_20069_() && !e.m_5833_()
                    && (!(e instanceof Player p) || !p.m_150110_().f_35935_);
        }

        /**
         * True when the entity is on the ground and something collidable lies
         * within GROUND_EPSILON below its hitbox.
         */
        private static boolean isSupported(LivingEntity e, ClientLevel level) {
            if (!e.m_20096_()) return false;
            AABB probe = e.m_20191_().m_82386_(0.0D, -GROUND_EPSILON, 0.0D);
            // The probe is the hitbox moved down by GROUND_EPSILON, so a mob flagged on the ground
            // with nothing collidable just below gets no prints.
            return !level.m_45756_(e, probe);
        }

        /** Spawns a print shifted sideways from the heading by FOOT_OFFSET towards the given foot. */
        private static void spawnFoot(Minecraft mc, ClientLevel level, LivingEntity e,
                double x, double z, float yaw, int foot) {
            // (cos, sin) is the right vector for this yaw, and foot is +1 or -1. With an offset of
            // 0.145, the two take-off prints land 0.29 blocks apart.
            double ox = Math.cos(yaw) * FOOT_OFFSET * foot;
            double oz = Math.sin(yaw) * FOOT_OFFSET * foot;
            spawnAt(mc, level, e, x + ox, z + oz, yaw, foot);
        }

        /**
         * Anchors the particle just above the block top found by a short
         * downward ray from the entity's feet; no block hit means no print.
         */
        private static void spawnAt(Minecraft mc, ClientLevel level, LivingEntity e, double x, double z, float yaw, int foot) {
            double feetY = e.m_20191_().f_82289_;
            // The ray starts 0.08 above the feet, so it still hits the block the feet rest on.
            // Fluid.NONE means a water surface never counts as a hit.
            Vec3 from = new Vec3(x, feetY + 0.08D, z);
            Vec3 to = new Vec3(x, feetY - MAX_DROP, z);

            BlockHitResult hit = level.m_45547_(new ClipContext(from, to,
                    ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, e));
            if (hit.m_6662_() != HitResult.Type.BLOCK) return;

            // LIFT keeps the quad off the block face so the two do not flicker against each other.
            double y = hit.m_82450_().f_82480_ + LIFT;

            // yaw and foot travel in the speed arguments and are read back by
            // FootstepParticle.Provider.
            level.m_7106_(FootstepsMod.FOOTSTEP.get(), x, y, z, yaw, foot, 0.0D);
        }

        /** Sweep tracked animals the client has unloaded so their leg/stride state drops. */
        private static void purge(ClientLevel level) {
            Iterator<Map.Entry<Integer, Gait>> it = GAITS.entrySet().iterator();
            while (it.hasNext()) {
                Integer id = it.next().getKey();
                // Removing through the iterator avoids a ConcurrentModificationException while
                // sweeping the map.
                if (level.m_6815_(id) == null) it.remove();
            }
        }
    }
}
