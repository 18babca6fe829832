/*
 * Drives the mod through the host: registration, client rendering, the unbreakable altar, its menu
 * of fallen players, the totem-paid revival, the /tom price command and the Guardián villager.
 * JUnit builds a new instance for each test, so each test gets a fresh server with Ana as a
 * survival game master. The mod is loaded once for the class, and its registries are shared. The
 * Guardián's global price lives in static fields, so tests that depend on it either set it first
 * with /tom or compare against globalPrice().
 */
package com.melrivik.altar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.loader.FabricLoader;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod's jobs on the stand-in host, which loads the mod from its fabric.mod.json. */
class AltarRevivirTest {

    /**
     * The altar spot. The menu test puts Ana 8 blocks along z from its centre (0.5, 64.5, 0.5),
     * where the menu stays valid, then 9 blocks, where it no longer is.
     */
    private static final BlockPos ALTAR_POS = new BlockPos(0, 64, 0);

    /**
     * A fresh server per test, since JUnit creates a new instance for each test method.
     */
    private final MinecraftServer server = new MinecraftServer();
    /**
     * Ana joins in survival with the game-master flag set, which /tom needs and which the
     * creative-only checks ignore.
     */
    private final ServerPlayer ana = server.addPlayer("Ana", GameType.SURVIVAL, true);

    /**
     * Static and run once, because loading fills global registries; FabricLoader.load also ignores
     * repeated calls.
     */
    @BeforeAll
    static void loadMod() throws Exception {
        FabricLoader.load();
    }

    /**
     * Places the altar and has Ana use it, which leaves its menu in ana.containerMenu for the slot
     * reads below.
     */
    private void openAltar() {
        server.overworld.setBlock(ALTAR_POS, AltarRevivir.ALTAR.defaultBlockState());
        ana.useBlock(ALTAR_POS);
    }

    /**
     * Gives the custom name of the item in a menu slot, or null when the item has none, so slot
     * labels compare as plain strings.
     */
    private String shownIn(int slot) {
        Component name = ana.containerMenu.slots.get(slot).getItem().get(DataComponents.CUSTOM_NAME);
        return name == null ? null : name.getString();
    }

    /**
     * The most recent chat line; it throws if the player has received none.
     */
    private static String lastMessage(ServerPlayer player) {
        return player.messages.get(player.messages.size() - 1).getString();
    }

    /**
     * Spawns through the mod's egg item at block (2, 64, 0), so any price stored in the egg's
     * entity data reaches the new Guardián.
     */
    private GuardianAltarEntity spawnGuardian(ItemStack egg) {
        return (GuardianAltarEntity) ((SpawnEggItem) GuardianVillager.SPAWN_EGG).spawn(server.overworld, egg, new BlockPos(2, 64, 0));
    }

    /**
     * The first cost of each offer, in offer order; the Guardianes in these tests carry a single
     * offer.
     */
    private static List<ItemCost> prices(GuardianAltarEntity guardian) {
        return guardian.getOffers().stream().map(MerchantOffer::costA).toList();
    }

    /**
     * Rebuilt on every call from the static price fields, so it reflects whatever /tom last set.
     */
    private static ItemCost globalPrice() {
        return new ItemCost(GuardianAltarEntity.GLOBAL_COST_ITEM, GuardianAltarEntity.GLOBAL_COST_COUNT);
    }

    // ── Jobs 1 and 2: the mod starts. ──

    @Test
    void startRegistersTheModsContentAndFillsTheCreativeTabs() {
        assertInstanceOf(AltarBlock.class, BuiltInRegistries.BLOCK.getValue(AltarRevivir.id("altar_revivir")));
        assertSame(AltarRevivir.ALTAR, ((BlockItem) BuiltInRegistries.ITEM.getValue(AltarRevivir.id("altar_revivir"))).getBlock());
        assertInstanceOf(TomItem.class, BuiltInRegistries.ITEM.getValue(AltarRevivir.id("tom")));
        assertInstanceOf(SpawnEggItem.class, BuiltInRegistries.ITEM.getValue(AltarRevivir.id("guardian_altar_spawn_egg")));
        assertSame(GuardianVillager.ENTITY, BuiltInRegistries.ENTITY_TYPE.getValue(AltarRevivir.id("guardian_altar")));
        assertSame(GuardianVillager.GUARDIAN_ALTAR, BuiltInRegistries.VILLAGER_PROFESSION.getValue(AltarRevivir.id("guardian_altar")));
        // Six totems do not fit in one slot: slot 0 ends with 5, the totem's stack limit.
        ana.getInventory().add(new ItemStack(AltarRevivir.TOM_ITEM, 6));
        assertEquals(5, ana.getInventory().getItem(0).getCount());

        // Order matters: the functional-blocks tab gets altar, totem and egg in that order, and
        // the totem also appears in combat and ingredients.
        assertEquals(List.of(AltarRevivir.ALTAR_ITEM, AltarRevivir.TOM_ITEM, GuardianVillager.SPAWN_EGG),
                CreativeModeTabEvents.contents(CreativeModeTabs.FUNCTIONAL_BLOCKS));
        assertEquals(List.of(AltarRevivir.TOM_ITEM), CreativeModeTabEvents.contents(CreativeModeTabs.COMBAT));
        assertEquals(List.of(GuardianVillager.SPAWN_EGG), CreativeModeTabEvents.contents(CreativeModeTabs.SPAWN_EGGS));
        assertEquals(List.of(AltarRevivir.TOM_ITEM), CreativeModeTabEvents.contents(CreativeModeTabs.INGREDIENTS));
    }

    @Test
    void clientStartGivesTheGuardianTheVillagerRenderer() {
        // The client entrypoint, which the loader runs after main, registered a provider for the
        // Guardián's type that builds a villager renderer.
        assertInstanceOf(VillagerRenderer.class,
                EntityRendererRegistry.PROVIDERS.get(GuardianVillager.ENTITY).apply(new EntityRendererRegistry.Context()));
    }

    // ── Jobs 3, 4 and 5: the altar. ──

    @Test
    void onlyACreativePlayerBreaksTheAltar() {
        BlockPos stonePos = new BlockPos(1, 64, 0);
        server.overworld.setBlock(ALTAR_POS, AltarRevivir.ALTAR.defaultBlockState());
        // A plain block, to show that ordinary breaking still works for a survival player.
        server.overworld.setBlock(stonePos, new Block(BlockBehaviour.Properties.of()).defaultBlockState());

        // Refused in survival even though Ana is a game master.
        assertFalse(ana.breakBlock(ALTAR_POS));
        assertTrue(ana.breakBlock(stonePos));
        ana.setGameMode(GameType.CREATIVE);
        assertTrue(ana.breakBlock(ALTAR_POS));
        // Breaking removes the block, so the position then reads as null.
        assertNull(server.overworld.getBlockState(ALTAR_POS));
    }

    @Test
    void theAltarMenuListsUpToSevenFallenOtherThanTheViewer() {
        // Ana is fallen too, yet she must not appear in her own list.
        ana.setGameMode(GameType.SPECTATOR);
        // Eight fallen players for seven head slots, so Caido8 is left out.
        for (int i = 1; i <= 8; i++) server.addPlayer("Caido" + i, GameType.SPECTATOR, false);
        // A survival player is not fallen and must not be listed.
        server.addPlayer("Vivo", GameType.SURVIVAL, false);
        ana.setPos(0.5, 64.5, 8.5);
        openAltar();

        assertEquals("§6§l✦ GRAN ALTAR TOTÉMICO ✦", shownIn(4));
        assertEquals("§6§lCosto: 1x Tótem de la Resurrección", shownIn(22));
        // Slots 10 to 16 hold heads in join order: slot 10 is Caido1 and slot 16 is Caido7.
        for (int slot = 10; slot <= 16; slot++) {
            assertEquals("§e§lCaido" + (slot - 9), shownIn(slot));
            // Each head also carries a profile with the fallen player's name.
            assertEquals("Caido" + (slot - 9), ana.containerMenu.slots.get(slot).getItem().get(DataComponents.PROFILE).profile().name());
        }
        assertTrue(ana.containerMenu.stillValid(ana));
        // One block further, 9 blocks from the altar's centre, the menu is no longer valid.
        ana.setPos(0.5, 64.5, 9.5);
        assertFalse(ana.containerMenu.stillValid(ana));
    }

    @Test
    void withNobodyFallenTheAltarShowsTheLantern() {
        openAltar();
        // With nobody fallen, slot 13, the middle of the head row, holds this notice instead.
        assertEquals("§a§l✔ No hay almas caídas", shownIn(13));
    }

    @Test
    void clickingAHeadSpendsOneTotemAndRevivesAfterTheRitual() {
        // Bea starts at 1 health, to show that revival restores full health.
        ServerPlayer bea = server.addPlayer("Bea", GameType.SPECTATOR, false);
        bea.setHealth(1);
        ana.getInventory().add(new ItemStack(AltarRevivir.TOM_ITEM, 2));
        openAltar();

        // The altar takes the click: one of Ana's two totems is spent and her menu closes at once.
        assertFalse(ana.clickSlot(10));
        assertEquals(1, ana.getInventory().getItem(0).getCount());
        assertNull(ana.containerMenu);
        // Ticks 1 to 54: the ritual is still running and Bea stays a spectator.
        for (int tick = 1; tick < 55; tick++) server.tick();
        assertTrue(bea.isSpectator());
        // The 55th tick after the click completes the revival.
        server.tick();

        assertEquals(GameType.SURVIVAL, bea.gameMode);
        assertEquals(20.0f, bea.getHealth());
        // Bea lands above the altar, at its x and z centre (0.5, 0.5) and at y 64 + 3 = 67.
        assertEquals(List.of(0.5, 67.0, 0.5), List.of(bea.getX(), bea.getY(), bea.getZ()));
        // Three effects, checked in this order.
        assertEquals(List.of(MobEffects.REGENERATION, MobEffects.FIRE_RESISTANCE, MobEffects.ABSORPTION),
                bea.effects.stream().map(MobEffectInstance::effect).toList());
        // The same announcement reaches both the reviver and the revived.
        assertEquals("§6§l⚡ §eBea §afue resucitado por §eAna §aen el Gran Altar Sagrado! §6§l⚡", lastMessage(ana));
        assertEquals(lastMessage(ana), lastMessage(bea));
    }

    @Test
    void aHeadClickWithoutATotemOrForAPlayerBackAliveRevivesNobody() {
        ServerPlayer bea = server.addPlayer("Bea", GameType.SPECTATOR, false);
        openAltar();
        // Without a totem, Ana is told so and her menu stays open.
        ana.clickSlot(10);
        assertEquals("§c[Altar] ¡Necesitas un Tótem de la Resurrección para revivir!", lastMessage(ana));
        assertNotNull(ana.containerMenu);
        // Even after a full ritual's 55 ticks, nobody is revived.
        for (int tick = 0; tick < 55; tick++) server.tick();
        assertTrue(bea.isSpectator());

        ana.getInventory().add(new ItemStack(AltarRevivir.TOM_ITEM));
        // Bea is alive again before the click, so her head in the menu is stale.
        bea.setGameMode(GameType.SURVIVAL);
        ana.clickSlot(10);
        assertEquals("§c[Altar] Este jugador ya no está disponible.", lastMessage(ana));
        // The totem is kept when the target is no longer fallen.
        assertEquals(1, ana.getInventory().getItem(0).getCount());
        // After the failed click the menu is rebuilt, and with nobody fallen it shows the notice
        // in slot 13.
        assertEquals("§a§l✔ No hay almas caídas", shownIn(13));
    }

    // ── Jobs 6 and 7: /tom and the Guardián. ──

    @Test
    void tomSetsThePriceAndGivesTheGuardianEgg() {
        // Returns 1 on success and sets the global price to 3 diamonds.
        assertEquals(1, server.runCommand(ana, "/tom minecraft:diamond 3"));
        assertEquals(new ItemCost(Items.DIAMOND, 3), globalPrice());
        ItemStack egg = ana.getInventory().getItem(0);
        assertTrue(egg.is(GuardianVillager.SPAWN_EGG));
        assertEquals("Huevo de Guardián", egg.get(DataComponents.CUSTOM_NAME).getString());
        // The lore shows the item's translation key, because the host has no language files.
        assertEquals("§7Comercio: §e1x Tótem §7por §b3x item.minecraft.diamond", egg.get(DataComponents.LORE).lines().get(0).getString());
        // The egg also stores its own price in entity data, under altar_cost_item and
        // altar_cost_count.
        CompoundTag data = egg.get(DataComponents.ENTITY_DATA).tag();
        assertEquals(Optional.of("minecraft:diamond"), data.getString("altar_cost_item"));
        assertEquals(3, data.getIntOr("altar_cost_count", 0));
        assertTrue(lastMessage(ana).contains("¡Comercio del Guardián configurado! §e1x Tótem de la Resurrección §apor §b3x"));

        // Without a count, the price defaults to 1 of the item.
        server.runCommand(ana, "/tom altar_revivir:tom");
        assertEquals(new ItemCost(AltarRevivir.TOM_ITEM, 1), globalPrice());
    }

    @Test
    void tomIsRefusedToPlayersAndForBadCountsOrItems() {
        ServerPlayer bea = server.addPlayer("Bea", GameType.SURVIVAL, false);
        // Sets a known price of 7 diamonds, so the refusals below can be checked against it.
        server.runCommand(ana, "/tom minecraft:diamond 7");

        // Bea is not a game master, so /tom returns 0.
        assertEquals(0, server.runCommand(bea, "/tom minecraft:diamond 5"));
        // Counts of 0 and 100 are refused, as is an id with no registered item.
        for (String refused : List.of("/tom minecraft:diamond 0", "/tom minecraft:diamond 100", "/tom minecraft:nada 5")) {
            assertEquals(0, server.runCommand(ana, refused));
        }
        assertEquals(new ItemCost(Items.DIAMOND, 7), globalPrice());
        // Refused commands give no egg: Ana still has only the first one, in slot 0, and Bea has
        // none.
        assertTrue(ana.getInventory().getItem(1).isEmpty() && bea.getInventory().getItem(0).isEmpty());
    }

    @Test
    void theEggSpawnsAStillGuardianSellingTheTotemForItsPrice() {
        server.runCommand(ana, "/tom minecraft:diamond 3");
        // The second /tom changes the global price to 2 totems, but slot 0 still holds the first
        // egg.
        server.runCommand(ana, "/tom altar_revivir:tom 2");
        GuardianAltarEntity guardian = spawnGuardian(ana.getInventory().getItem(0));

        // The Guardián sells at the price stored in its egg, 3 diamonds, not at the later global
        // price.
        assertEquals(List.of(new ItemCost(Items.DIAMOND, 3)), prices(guardian));
        assertTrue(guardian.getOffers().get(0).result().is(AltarRevivir.TOM_ITEM));
        assertEquals("Guardián", guardian.getName().getString());
        assertEquals(new Villager.VillagerData(new Holder<>(GuardianVillager.GUARDIAN_ALTAR), 5), guardian.getVillagerData());
        // It cannot be pushed and does not despawn, even at distance 1000.
        assertFalse(guardian.isPushable() || guardian.removeWhenFarAway(1000));

        // Changing the trade replaces the offer with one at the new price.
        guardian.setTradeConfig(Items.SOUL_LANTERN, 4);
        assertEquals(List.of(new ItemCost(Items.SOUL_LANTERN, 4)), prices(guardian));
        // The price survives a save and a load into a new entity.
        CompoundTag saved = new CompoundTag();
        guardian.addAdditionalSaveData(saved);
        GuardianAltarEntity loaded = GuardianVillager.ENTITY.create(server.overworld);
        loaded.readAdditionalSaveData(saved);
        assertEquals(List.of(new ItemCost(Items.SOUL_LANTERN, 4)), prices(loaded));

        // A push followed by a tick leaves it in place.
        guardian.setDeltaMovement(new Vec3(1, 0.5, 1));
        guardian.tick();
        assertEquals(List.of(2.5, 64.5, 0.5), List.of(guardian.getX(), guardian.getY(), guardian.getZ()));
    }

    @Test
    void onlyACreativePlayerHurtsTheGuardian() {
        ServerPlayer bea = server.addPlayer("Bea", GameType.CREATIVE, false);
        // An egg with no entity data gives a Guardián at the current global price, whatever
        // earlier tests set.
        GuardianAltarEntity guardian = spawnGuardian(new ItemStack(GuardianVillager.SPAWN_EGG));
        assertEquals(List.of(globalPrice()), prices(guardian));

        // Ana is in survival, so her hit is refused despite her game-master flag.
        assertFalse(guardian.hurtServer(server.overworld, new DamageSource(ana), 5));
        // Damage with no attacking entity is refused too.
        assertFalse(guardian.hurtServer(server.overworld, new DamageSource(null), 5));
        assertTrue(guardian.hurtServer(server.overworld, new DamageSource(bea), 5));
        // 5 creative damage leaves 15 health, so it started at 20.
        assertEquals(15.0f, guardian.getHealth());
        guardian.hurtServer(server.overworld, new DamageSource(bea), 100);
        // A killing blow removes it from the level's entities.
        assertFalse(server.overworld.entities.contains(guardian));
    }
}
