// Host stand-in, not the real game.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public record BlockState(Block block) {
    public boolean is(Block other) { return block == other; }

    public void useWithoutItem(Level level, Player player, BlockPos pos) {
        // The hit result carries no real position or face.
        block.useWithoutItem(this, level, pos, player, new BlockHitResult());
    }
}
