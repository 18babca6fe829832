// Host stand-in, not the real game: the example start.
package host;

import java.util.List;
import java.util.stream.IntStream;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.GameType;

/** Loads the mod and starts a server: the first player a game master, the others fallen. */
public final class Example {
    public static void main(String[] args) throws Exception {
        FabricLoader.load();
        MinecraftServer server = new MinecraftServer();
        for (int i = 0; i < args.length; i++) {
            server.addPlayer(args[i], i == 0 ? GameType.SURVIVAL : GameType.SPECTATOR, i == 0);
        }
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        players.forEach(p -> System.out.println("Jugador " + name(p) + ": " + p.gameMode + (p.gameMaster ? ", game master" : "")));

        // The altar round: the first player revives the first fallen one.
        ServerPlayer first = players.get(0);
        BlockPos altar = new BlockPos(0, 64, 0);
        server.overworld.setBlock(altar, BuiltInRegistries.BLOCK.getValue(id("altar_revivir")).defaultBlockState());
        first.getInventory().add(new ItemStack(BuiltInRegistries.ITEM.getValue(id("tom"))));
        first.setPos(0.5, 64, 2.5);
        first.useBlock(altar);
        for (int slot = 10; slot <= 16; slot++) {
            ItemStack head = first.containerMenu.slots.get(slot).getItem();
            if (!head.isEmpty()) System.out.println("Cabeza en el altar: " + plain(head.get(DataComponents.CUSTOM_NAME).getString()));
        }
        first.clickSlot(10);
        for (int tick = 0; tick < 55; tick++) server.tick();
        for (ServerPlayer p : players.subList(1, players.size())) {
            System.out.printf("%s: %s, vida %.1f, en %.1f %.1f %.1f%n", name(p), p.gameMode, p.getHealth(), p.getX(), p.getY(), p.getZ());
        }
        players.forEach(p -> p.messages.forEach(m -> System.out.println("[" + name(p) + "] " + plain(m.getString()))));

        // The /tom round: the first player sets the price and places a Guardián with its egg.
        server.runCommand(first, "/tom minecraft:diamond 3");
        System.out.println("Respuesta: " + plain(first.messages.get(first.messages.size() - 1).getString()));
        Item eggItem = BuiltInRegistries.ITEM.getValue(id("guardian_altar_spawn_egg"));
        ItemStack egg = IntStream.range(0, 36).mapToObj(first.getInventory()::getItem).filter(s -> s.is(eggItem)).findFirst().orElseThrow();
        System.out.println("Huevo: " + plain(egg.get(DataComponents.CUSTOM_NAME).getString()));
        egg.get(DataComponents.LORE).lines().forEach(line -> System.out.println("  " + plain(line.getString())));
        Villager guardian = (Villager) ((SpawnEggItem) eggItem).spawn(server.overworld, egg, new BlockPos(2, 64, 0));
        for (MerchantOffer offer : guardian.getOffers()) {
            System.out.println(plain(guardian.getName().getString()) + " vende " + offer.result().getCount() + "x " + BuiltInRegistries.ITEM.getKey(offer.result().getItem())
                    + " por " + offer.costA().count() + "x " + BuiltInRegistries.ITEM.getKey(offer.costA().item()));
        }
    }

    private static Identifier id(String path) { return Identifier.fromNamespaceAndPath("altar_revivir", path); }

    private static String name(ServerPlayer player) { return player.getName().getString(); }

    /** Drops the § colour codes. */
    private static String plain(String text) { return text.replaceAll("§.", ""); }
}
