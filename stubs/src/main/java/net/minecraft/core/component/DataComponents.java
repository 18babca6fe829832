// Host stand-in, not the real game.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.item.component.TypedEntityData;

public final class DataComponents {
    public static final Type<Component> CUSTOM_NAME = new Type<>("custom_name");
    public static final Type<ItemLore> LORE = new Type<>("lore");
    public static final Type<ResolvableProfile> PROFILE = new Type<>("profile");
    public static final Type<TypedEntityData> ENTITY_DATA = new Type<>("entity_data");

    /**
     * A named record here, unlike the game's registered DataComponentType.
     */
    public record Type<T>(String name) {}
}
