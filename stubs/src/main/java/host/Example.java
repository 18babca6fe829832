// Host stand-in, not the real game: the example start.
package host;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

/** Loads the mods on the classpath and starts a server: the first player a game master, the others fallen. */
public final class Example {
    public static void main(String[] args) throws Exception {
        FabricLoader.load();
        MinecraftServer server = new MinecraftServer();
        for (int i = 0; i < args.length; i++) {
            server.addPlayer(args[i], i == 0 ? GameType.SURVIVAL : GameType.SPECTATOR, i == 0);
        }
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            System.out.println("Jugador " + player.getName().getString() + ": " + player.gameMode
                    + (player.gameMaster ? ", game master" : ""));
        }
    }
}
