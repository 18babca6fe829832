// Host stand-in, not the real game.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private final Map<DataComponents.Type<?>, Object> components = new HashMap<>();
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public <T> void set(DataComponents.Type<T> type, T value) { components.put(type, value); }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponents.Type<T> type) { return (T) components.get(type); }

    /**
     * An empty stack gives null here, unlike Minecraft, which returns air.
     */
    public Item getItem() { return item; }

    public int getCount() { return count; }

    public boolean isEmpty() { return item == null || count <= 0; }

    public boolean is(Item other) { return !isEmpty() && item == other; }

    public void grow(int amount) { count += amount; }

    public void shrink(int amount) { count -= amount; }

    public boolean isSameItemSameComponents(ItemStack other) {
        // Two empty stacks never match here, while Minecraft counts them as the same.
        return !isEmpty() && item == other.item && components.equals(other.components);
    }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }
}
