// Host stand-in, not the real game.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE);
    public static final Registry<VillagerProfession> VILLAGER_PROFESSION = new Registry<>(Registries.VILLAGER_PROFESSION);
    public static final Access ACCESS = new Access();

    public static final class Access {
        @SuppressWarnings("unchecked")
        public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> key) {
            // Only these four registries can be found; any other key throws
            // NoSuchElementException, while Minecraft's registry access holds many more.
            return (Registry<T>) List.of(BLOCK, ITEM, ENTITY_TYPE, VILLAGER_PROFESSION).stream()
                    .filter(registry -> registry.key.equals(key)).findFirst().orElseThrow();
        }
    }
}
