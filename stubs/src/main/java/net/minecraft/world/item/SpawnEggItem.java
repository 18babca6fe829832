// Host stand-in, not the real game.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.Level;

public class SpawnEggItem extends Item {
    public SpawnEggItem(Properties properties) { super(properties); }

    /** A player uses the egg at pos. */
    public Entity spawn(Level level, ItemStack stack, BlockPos pos) {
        Entity entity = properties.spawnEgg.create(level);
        TypedEntityData data = stack.get(DataComponents.ENTITY_DATA);
        if (data != null) entity.readAdditionalSaveData(data.tag());
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.addFreshEntity(entity);
        // One egg is always used up, even in creative, where Minecraft keeps it.
        stack.shrink(1);
        return entity;
    }
}
