// Host stand-in, not the real game.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

public class MinecraftServer {
    public final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer() {
        for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners) {
            callback.register(dispatcher, new CommandBuildContext(), Commands.CommandSelection.DEDICATED);
        }
    }

    public PlayerList getPlayerList() { return playerList; }

    public ServerPlayer addPlayer(String name, GameType gameMode, boolean gameMaster) {
        ServerPlayer player = new ServerPlayer(overworld, name, gameMaster);
        player.setGameMode(gameMode);
        playerList.players.add(player);
        return player;
    }

    public void tick() {
        // A tick only fires the end-of-tick listeners; no world, entity or start-of-tick update
        // runs, unlike Minecraft's server tick.
        ServerTickEvents.END_SERVER_TICK.listeners.forEach(listener -> listener.accept(this));
    }

    /** A failure is sent to the player in red. */
    public int runCommand(ServerPlayer player, String command) {
        try {
            // Permission is just the gamemaster level or zero, not the player's operator level as
            // in Minecraft.
            return dispatcher.execute(command.replaceFirst("^/", ""),
                    new CommandSourceStack(player, player.gameMaster ? Commands.LEVEL_GAMEMASTERS : 0));
        } catch (IllegalArgumentException e) {
            player.sendSystemMessage(Component.literal(e.getMessage()).withStyle(ChatFormatting.RED), false);
            return 0;
        }
    }

    public static final class PlayerList {
        private final List<ServerPlayer> players = new ArrayList<>();

        public List<ServerPlayer> getPlayers() { return players; }

        public ServerPlayer getPlayer(UUID id) {
            return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null);
        }

        public void broadcastSystemMessage(Component message, boolean overlay) {
            players.forEach(p -> p.sendSystemMessage(message, overlay));
        }
    }
}
