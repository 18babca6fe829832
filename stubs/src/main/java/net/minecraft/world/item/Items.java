// Host stand-in, not the real game.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    public static final Item DIAMOND = register("diamond");
    public static final Item PLAYER_HEAD = register("player_head");
    public static final Item SOUL_LANTERN = register("soul_lantern");
    /**
     * Minecraft has separate BLACK_STAINED_GLASS_PANE and GRAY_STAINED_GLASS_PANE fields rather
     * than one pair.
     */
    public static final Dyed STAINED_GLASS_PANE =
            new Dyed(register("black_stained_glass_pane"), register("gray_stained_glass_pane"));

    private static Item register(String name) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("minecraft", name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
    }

    public record Dyed(Item black, Item gray) {}
}
