// Host stand-in, not the real game.
package net.minecraft.commands.arguments.item;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;

public record ItemInput(Holder<Item> item) {}
