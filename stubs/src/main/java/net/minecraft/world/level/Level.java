// Host stand-in, not the real game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final List<Entity> entities = new ArrayList<>();
    public final List<ItemStack> drops = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final MinecraftServer server;

    public Level(MinecraftServer server) { this.server = server; }

    public MinecraftServer getServer() { return server; }

    /** Null is air. */
    public BlockState getBlockState(BlockPos pos) { return blocks.get(pos); }

    /**
     * Takes no update flags and returns nothing; Minecraft's setBlock also notifies neighbours and
     * clients.
     */
    public void setBlock(BlockPos pos, BlockState state) {
        if (state == null) blocks.remove(pos); else blocks.put(pos, state);
    }

    public void addFreshEntity(Entity entity) { entities.add(entity); }
}
