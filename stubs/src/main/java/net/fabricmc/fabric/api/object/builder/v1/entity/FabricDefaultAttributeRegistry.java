// Host stand-in, not the real game.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

public final class FabricDefaultAttributeRegistry {
    public static final Map<EntityType<?>, Map<String, Double>> ATTRIBUTES = new HashMap<>();

    /**
     * Takes a name-to-value map, not AttributeSupplier.Builder.
     */
    public static void register(EntityType<?> type, Map<String, Double> attributes) { ATTRIBUTES.put(type, attributes); }
}
