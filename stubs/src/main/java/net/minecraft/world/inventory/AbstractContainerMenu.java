// Host stand-in, not the real game.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();

    /**
     * Menu type and container id are discarded; Minecraft keeps them as menuType and containerId.
     */
    protected AbstractContainerMenu(MenuType menuType, int containerId) {}

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    /** No client to send the slots to. */
    public void broadcastChanges() {}

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        BlockPos pos = access.pos();
        BlockState state = access.level().getBlockState(pos);
        return state != null && state.is(block)
                && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0;
    }
}
