// Stand-in for Forge's DeferredRegister.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ForgeRegistries.Registry<T> registry;
    private final String modId;
    private final Map<RegistryObject<?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ForgeRegistries.Registry<T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <B> DeferredRegister<B> create(ForgeRegistries.Registry<B> registry, String modId) {
        return new DeferredRegister<>(registry, modId);
    }

    /**
     * A repeated name is not refused here, whereas Forge throws IllegalArgumentException for a
     * duplicate.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modId, name));
        entries.put(object, supplier);
        return object;
    }

    public void register(IEventBus bus) {
        bus.addListener((RegisterEvent e) -> entries.forEach((object, supplier) -> {
            T value = supplier.get();
            registry.register(object.id, value);
            object.fill(value);
        }));
    }
}
