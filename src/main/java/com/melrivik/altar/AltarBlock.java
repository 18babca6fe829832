/*
 * Defines a block that opens a menu titled "Gran Altar Totémico" when a player uses it. The
 * provider's lambda builds an AltarMenu from the container id and player inventory passed in when
 * the menu opens, plus the level and position of the block that was clicked.
 */
package com.melrivik.altar;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Bloque del Gran Altar Totémico: al usarlo abre {@link AltarMenu} con las almas caídas.
 */
public class AltarBlock extends Block {

    public AltarBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        player.openMenu(new SimpleMenuProvider(
                (containerId, playerInventory, p) -> new AltarMenu(containerId, playerInventory, level, pos),
                Component.literal("Gran Altar Totémico")));
        // SUCCESS is returned on every use, so the interaction always counts as handled.
        return InteractionResult.SUCCESS;
    }
}
