// Stand-in for Forge's ForgeRegistries and its registries.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class ForgeRegistries {
    public static final Registry<ParticleType<?>> PARTICLE_TYPES = new Registry<>();
    public static final Registry<EntityType<?>> ENTITY_TYPES = new Registry<>();

    public static class Registry<V> {
        private final Map<ResourceLocation, V> values = new LinkedHashMap<>();

        /**
         * A repeated id silently replaces the old value; Forge rejects a name registered twice.
         */
        public void register(ResourceLocation id, V value) { values.put(id, value); }

        public ResourceLocation getKey(V value) {
            return values.keySet().stream().filter(id -> values.get(id) == value).findFirst().orElse(null);
        }
    }
}
