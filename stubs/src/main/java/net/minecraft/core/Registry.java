// Host stand-in, not the real game.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    public final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        registry.byId.put(key.identifier(), value);
        registry.ids.put(value, key.identifier());
        return value;
    }

    public Identifier getKey(T value) { return ids.get(value); }

    /**
     * An unknown id gives null here; Minecraft's item and block registries give their default
     * entry instead.
     */
    public T getValue(Identifier id) { return byId.get(id); }

    public Holder<T> getOrThrow(ResourceKey<T> key) {
        T value = byId.get(key.identifier());
        if (value == null) throw new IllegalStateException("Missing key in " + this.key + ": " + key);
        return new Holder<>(value);
    }
}
