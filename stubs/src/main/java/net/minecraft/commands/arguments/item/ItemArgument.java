// Host stand-in, not the real game.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemArgument implements CommandDispatcher.ArgumentType<ItemInput> {

    public static ItemArgument item(CommandBuildContext context) { return new ItemArgument(); }

    public static ItemInput getItem(CommandContext<?> context, String name) {
        return context.getArgument(name, ItemInput.class);
    }

    @Override
    public ItemInput parse(String word) {
        // Only a bare item id is parsed, with no components; Minecraft's item parser also reads
        // components.
        Identifier id = Identifier.tryParse(word);
        Item item = id == null ? null : BuiltInRegistries.ITEM.getValue(id);
        if (item == null) throw new IllegalArgumentException("Unknown item '" + word + "'");
        return new ItemInput(new Holder<>(item));
    }
}
