// Host stand-in, not the real game: the example start.
package host;

import java.util.List;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

/** Loads the mods on the classpath and starts a server: the first player a game master, the others fallen. */
public final class Example {
    public static void main(String[] args) throws Exception {
        FabricLoader.load();
        MinecraftServer server = new MinecraftServer();
        for (int i = 0; i < args.length; i++) {
            server.addPlayer(args[i], i == 0 ? GameType.SURVIVAL : GameType.SPECTATOR, i == 0);
        }
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        for (ServerPlayer player : players) {
            System.out.println("Jugador " + player.getName().getString() + ": " + player.gameMode
                    + (player.gameMaster ? ", game master" : ""));
        }

        // The altar round: the first player revives the first fallen one.
        ServerPlayer first = players.get(0);
        BlockPos altar = new BlockPos(0, 64, 0);
        server.overworld.setBlock(altar, BuiltInRegistries.BLOCK.getValue(id("altar_revivir")).defaultBlockState());
        first.getInventory().add(new ItemStack(BuiltInRegistries.ITEM.getValue(id("tom"))));
        first.setPos(0.5, 64, 2.5);
        first.useBlock(altar);
        for (int slot = 10; slot <= 16; slot++) {
            ItemStack head = first.containerMenu.slots.get(slot).getItem();
            if (head.is(Items.PLAYER_HEAD)) System.out.println("Cabeza en el altar: " + plain(head.get(DataComponents.CUSTOM_NAME).getString()));
        }
        first.clickSlot(10);
        for (int tick = 0; tick < 55; tick++) server.tick();
        for (ServerPlayer player : players.subList(1, players.size())) {
            System.out.printf("%s: %s, vida %.1f, en %.1f %.1f %.1f%n", player.getName().getString(), player.gameMode,
                    player.getHealth(), player.getX(), player.getY(), player.getZ());
        }
        for (ServerPlayer player : players) {
            player.messages.forEach(m -> System.out.println("[" + player.getName().getString() + "] " + plain(m.getString())));
        }
    }

    private static Identifier id(String path) { return Identifier.fromNamespaceAndPath("altar_revivir", path); }

    /** Drops the § colour codes. */
    private static String plain(String text) { return text.replaceAll("§.", ""); }
}
