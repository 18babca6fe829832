// Host stand-in, not the real game.
package net.minecraft.world.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public final ResourceKey<EntityType<?>> key;
    private final Builder<T> builder;

    private EntityType(Builder<T> builder, ResourceKey<EntityType<?>> key) {
        this.builder = builder;
        this.key = key;
    }

    public T create(Level level) {
        if (!FabricDefaultAttributeRegistry.ATTRIBUTES.containsKey(this)) {
            throw new IllegalStateException("Entity " + key.identifier() + " has no attributes");
        }
        return builder.factory.create(this, level);
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        /**
         * Size, eye height, tracking range and category are all dropped here; Minecraft stores
         * them on the built type.
         */
        public Builder<T> sized(float width, float height) { return this; }

        public Builder<T> eyeHeight(float eyeHeight) { return this; }

        public Builder<T> clientTrackingRange(int range) { return this; }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(this, key); }
    }
}
