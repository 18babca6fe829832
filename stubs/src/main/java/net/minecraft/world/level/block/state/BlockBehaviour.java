// Host stand-in, not the real game.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    /**
     * The game's BlockBehaviour copies settings such as strength from its properties, but here the
     * argument is not read.
     */
    protected BlockBehaviour(Properties properties) {}

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Not kept: nothing here reads them. */
    public static class Properties {
        public static Properties of() { return new Properties(); }

        public Properties setId(ResourceKey<Block> id) { return this; }

        public Properties strength(float destroyTime, float explosionResistance) { return this; }

        public Properties pushReaction(PushReaction pushReaction) { return this; }

        public Properties noOcclusion() { return this; }

        public Properties noLootTable() { return this; }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) { return this; }
    }
}
