// Host stand-in, not the real game.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    protected final Properties properties;

    public Item(Properties properties) { this.properties = properties; }

    @Override
    public Item asItem() { return this; }

    public int getDefaultMaxStackSize() { return properties.maxStackSize; }

    public Component getName(ItemStack stack) {
        return Component.translatable(properties.descriptionPrefix + "." + properties.id.identifier().namespace()
                + "." + properties.id.identifier().path());
    }

    public static class Properties {
        ResourceKey<Item> id;
        String descriptionPrefix = "item";
        int maxStackSize = 64;
        EntityType<?> spawnEgg;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            this.descriptionPrefix = "block";
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties spawnEgg(EntityType<?> type) {
            this.spawnEgg = type;
            return this;
        }
    }
}
