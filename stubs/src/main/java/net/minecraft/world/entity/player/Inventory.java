// Host stand-in, not the real game.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player player;
    /**
     * Only the 36 main slots exist; Minecraft's inventory also holds armor and offhand slots.
     */
    private final ItemStack[] items = new ItemStack[36];

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() { return items.length; }

    public ItemStack getItem(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    /** Same-item stacks first, then empty slots. */
    public boolean add(ItemStack stack) {
        int max = stack.getItem().getDefaultMaxStackSize();
        for (boolean merging : new boolean[] {true, false}) {
            for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
                if (merging ? !items[i].isSameItemSameComponents(stack) : !items[i].isEmpty()) continue;
                if (!merging) items[i] = stack.copyWithCount(0);
                int moved = Math.min(max - items[i].getCount(), stack.getCount());
                items[i].grow(moved);
                stack.shrink(moved);
            }
        }
        return stack.isEmpty();
    }
}
