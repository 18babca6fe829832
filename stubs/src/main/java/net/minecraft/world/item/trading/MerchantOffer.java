// Host stand-in, not the real game.
package net.minecraft.world.item.trading;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public record MerchantOffer(ItemCost costA, Optional<ItemCost> costB, ItemStack result,
                            int maxUses, int xp, float priceMultiplier) {}
