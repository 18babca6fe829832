// Host stand-in, not the real game.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/**
 * Unlike the game's SimpleContainer, setItem here never calls setChanged.
 */
public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        clearContent();
    }

    public int getContainerSize() { return items.length; }

    public ItemStack getItem(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    public void clearContent() { Arrays.fill(items, ItemStack.EMPTY); }
}
