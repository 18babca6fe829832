// Host stand-in, not the real game.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayer extends Player {
    public final boolean gameMaster;
    public final List<Component> messages = new ArrayList<>();
    private final GameProfile profile;

    public ServerPlayer(ServerLevel level, String name, boolean gameMaster) {
        super(level);
        this.gameMaster = gameMaster;
        this.profile = new GameProfile(getUUID(), name);
    }

    public GameProfile getGameProfile() { return profile; }

    @Override
    public Component getName() { return Component.literal(profile.name()); }

    @Override
    public ServerLevel level() { return (ServerLevel) super.level(); }

    /**
     * Messages are only appended to messages here; Minecraft sends them to the client.
     */
    public void sendSystemMessage(Component message, boolean overlay) { messages.add(message); }

    public void playSound(SoundEvent sound, float volume, float pitch) {}

    public void closeContainer() { containerMenu = null; }

    public void teleportTo(ServerLevel level, double x, double y, double z, Set<?> relatives,
                           float yRot, float xRot, boolean setCamera) {
        this.level = level;
        setPos(x, y, z);
    }

    public void setGameMode(GameType gameMode) { this.gameMode = gameMode; }

    public void useBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (state != null) state.useWithoutItem(level, this, pos);
    }

    /** True when the block went. */
    public boolean breakBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        for (PlayerBlockBreakEvents.Before listener : PlayerBlockBreakEvents.BEFORE.listeners) {
            if (!listener.beforeBlockBreak(level, this, pos, state, null)) return false;
        }
        // Only the before-break listeners run, with a null block entity, and no after or canceled
        // events fire, unlike Fabric.
        level.setBlock(pos, null);
        return true;
    }

    public boolean clickSlot(int index) { return containerMenu.slots.get(index).mayPickup(this); }

    public record GameProfile(UUID id, String name) {}
}
