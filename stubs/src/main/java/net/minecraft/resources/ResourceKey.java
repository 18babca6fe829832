// Host stand-in, not the real game.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(ResourceKey<?> registry, Identifier identifier) {
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier id) {
        // Not interned, unlike the game.
        return new ResourceKey<>(registry, id);
    }
}
