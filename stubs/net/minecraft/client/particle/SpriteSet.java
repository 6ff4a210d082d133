// Stand-in for Minecraft's SpriteSet: a particle json's textures, in equal slots of one atlas.
package net.minecraft.client.particle;

import java.net.URL;
import java.util.*;

import com.electronwill.nightconfig.json.JsonParser;

import net.minecraft.resources.ResourceLocation;

public class SpriteSet {
    private final List<float[]> sprites = new ArrayList<>(); // u0, u1, v0, v1

    // A missing json or texture fails, as in the game.
    public static SpriteSet load(ResourceLocation type) {
        List<String> textures = new JsonParser().parse(resource(type.namespace() + "/particles/" + type.path() + ".json"))
                .get("textures");
        SpriteSet set = new SpriteSet();
        for (String texture : textures) {
            String[] id = texture.split(":");
            resource(id[0] + "/textures/particle/" + id[1] + ".png");
            float slot = 1.0F / textures.size();
            set.sprites.add(new float[]{set.sprites.size() * slot, (set.sprites.size() + 1) * slot, 0.0F, 1.0F});
        }
        return set;
    }

    private static URL resource(String path) {
        URL url = SpriteSet.class.getResource("/assets/" + path);
        if (url == null) {
            throw new IllegalStateException("Missing assets/" + path);
        }
        return url;
    }

    public float[] get(Random random) { return sprites.get(random.nextInt(sprites.size())); }
}
