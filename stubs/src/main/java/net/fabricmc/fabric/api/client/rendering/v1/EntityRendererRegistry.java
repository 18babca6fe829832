// Host stand-in, not the real game.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.entity.EntityType;

public final class EntityRendererRegistry {
    /**
     * Fabric exposes no such public map.
     */
    public static final Map<EntityType<?>, Function<Context, ?>> PROVIDERS = new HashMap<>();

    public static void register(EntityType<?> type, Function<Context, ?> provider) { PROVIDERS.put(type, provider); }

    public record Context() {}
}
