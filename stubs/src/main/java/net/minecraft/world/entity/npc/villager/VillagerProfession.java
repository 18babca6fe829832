// Host stand-in, not the real game.
package net.minecraft.world.entity.npc.villager;

import java.util.function.Predicate;

import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public record VillagerProfession(Component name, Predicate<Holder<?>> heldJobSite, Predicate<Holder<?>> acquirableJobSite,
                                 ImmutableSet<Item> requestedItems, ImmutableSet<Block> secondaryJobSites,
                                 SoundEvent workSound, Int2ObjectMap<?> trades) {}
