// Stand-in for Minecraft's EntityType, with hitbox sizes.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<?> PLAYER = register("player", 0.6F, 1.8F);
    public static final EntityType<?> SPIDER = register("spider", 1.4F, 0.9F);
    public static final EntityType<?> COW = register("cow", 0.9F, 1.4F);
    public static final EntityType<?> CHICKEN = register("chicken", 0.4F, 0.7F);
    public static final EntityType<?> ZOMBIE = register("zombie", 0.6F, 1.95F);
    public static final EntityType<?> BEE = register("bee", 0.7F, 0.6F);
    public static final EntityType<?> PARROT = register("parrot", 0.5F, 0.9F);
    public static final EntityType<?> SILVERFISH = register("silverfish", 0.4F, 0.3F);
    public static final EntityType<?> ENDERMITE = register("endermite", 0.4F, 0.3F);

    public final float width;
    public final float height;

    /**
     * Holds only a hitbox size; Minecraft's type also carries a factory, a category and other
     * settings, none kept here.
     */
    private EntityType(float width, float height) {
        this.width = width;
        this.height = height;
    }

    private static EntityType<?> register(String name, float width, float height) {
        EntityType<?> type = new EntityType<>(width, height);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }
}
