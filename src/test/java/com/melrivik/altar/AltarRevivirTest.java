package com.melrivik.altar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.loader.FabricLoader;
import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod's jobs, run on the stand-in host after it loaded the mod from its fabric.mod.json. */
class AltarRevivirTest {

    @BeforeAll
    static void loadMod() throws Exception {
        FabricLoader.load();
    }

    // ── Jobs 1 and 2: the mod starts. ──

    @Test
    void startRegistersTheAltarTheTotemAndTheGuardian() {
        assertInstanceOf(AltarBlock.class, BuiltInRegistries.BLOCK.getValue(AltarRevivir.id("altar_revivir")));
        BlockItem altarItem = (BlockItem) BuiltInRegistries.ITEM.getValue(AltarRevivir.id("altar_revivir"));
        assertSame(AltarRevivir.ALTAR, altarItem.getBlock());
        assertInstanceOf(TomItem.class, BuiltInRegistries.ITEM.getValue(AltarRevivir.id("tom")));
        assertInstanceOf(SpawnEggItem.class, BuiltInRegistries.ITEM.getValue(AltarRevivir.id("guardian_altar_spawn_egg")));
        assertSame(GuardianVillager.ENTITY, BuiltInRegistries.ENTITY_TYPE.getValue(AltarRevivir.id("guardian_altar")));
        assertSame(GuardianVillager.GUARDIAN_ALTAR,
                BuiltInRegistries.VILLAGER_PROFESSION.getValue(AltarRevivir.id("guardian_altar")));

        // The Tótem stacks to 5.
        Inventory inventory = new MinecraftServer().addPlayer("Ana", GameType.SURVIVAL, false).getInventory();
        inventory.add(new ItemStack(AltarRevivir.TOM_ITEM, 6));
        assertEquals(5, inventory.getItem(0).getCount());
        assertEquals(1, inventory.getItem(1).getCount());
    }

    @Test
    void startFillsTheCreativeTabs() {
        assertEquals(List.of(AltarRevivir.ALTAR_ITEM, AltarRevivir.TOM_ITEM, GuardianVillager.SPAWN_EGG),
                CreativeModeTabEvents.contents(CreativeModeTabs.FUNCTIONAL_BLOCKS));
        assertEquals(List.of(AltarRevivir.TOM_ITEM), CreativeModeTabEvents.contents(CreativeModeTabs.COMBAT));
        assertEquals(List.of(GuardianVillager.SPAWN_EGG), CreativeModeTabEvents.contents(CreativeModeTabs.SPAWN_EGGS));
        assertEquals(List.of(AltarRevivir.TOM_ITEM), CreativeModeTabEvents.contents(CreativeModeTabs.INGREDIENTS));
    }

    @Test
    void clientStartGivesTheGuardianTheVillagerRenderer() {
        assertInstanceOf(VillagerRenderer.class,
                EntityRendererRegistry.PROVIDERS.get(GuardianVillager.ENTITY).apply(new EntityRendererRegistry.Context()));
    }

    // ── Jobs 3, 4 and 5: the altar. ──

    private static final BlockPos ALTAR_POS = new BlockPos(0, 64, 0);

    private static MinecraftServer serverWithAltar() {
        MinecraftServer server = new MinecraftServer();
        server.overworld.setBlock(ALTAR_POS, AltarRevivir.ALTAR.defaultBlockState());
        return server;
    }

    private static String shownIn(ServerPlayer viewer, int slot) {
        Component name = viewer.containerMenu.slots.get(slot).getItem().get(DataComponents.CUSTOM_NAME);
        return name == null ? null : name.getString();
    }

    private static String lastMessage(ServerPlayer player) {
        return player.messages.get(player.messages.size() - 1).getString();
    }

    @Test
    void onlyACreativePlayerBreaksTheAltar() {
        MinecraftServer server = serverWithAltar();
        ServerPlayer player = server.addPlayer("Ana", GameType.SURVIVAL, false);
        BlockPos stonePos = new BlockPos(1, 64, 0);
        server.overworld.setBlock(stonePos, new Block(BlockBehaviour.Properties.of()).defaultBlockState());

        assertFalse(player.breakBlock(ALTAR_POS));
        assertTrue(server.overworld.getBlockState(ALTAR_POS).is(AltarRevivir.ALTAR));
        assertTrue(player.breakBlock(stonePos));
        player.setGameMode(GameType.CREATIVE);
        assertTrue(player.breakBlock(ALTAR_POS));
        assertNull(server.overworld.getBlockState(ALTAR_POS));
    }

    @Test
    void theAltarMenuListsUpToSevenFallenOtherThanTheViewer() {
        MinecraftServer server = serverWithAltar();
        ServerPlayer viewer = server.addPlayer("Ana", GameType.SPECTATOR, false);
        for (int i = 1; i <= 8; i++) server.addPlayer("Caido" + i, GameType.SPECTATOR, false);
        server.addPlayer("Vivo", GameType.SURVIVAL, false);
        viewer.setPos(0.5, 64.5, 8.5);
        viewer.useBlock(ALTAR_POS);

        AltarMenu menu = assertInstanceOf(AltarMenu.class, viewer.containerMenu);
        assertEquals("§6§l✦ GRAN ALTAR TOTÉMICO ✦", shownIn(viewer, 4));
        assertEquals("§6§lCosto: 1x Tótem de la Resurrección", shownIn(viewer, 22));
        for (int slot = 10; slot <= 16; slot++) {
            assertEquals("§e§lCaido" + (slot - 9), shownIn(viewer, slot));
            ItemStack head = menu.slots.get(slot).getItem();
            assertEquals("Caido" + (slot - 9), head.get(DataComponents.PROFILE).profile().name());
        }
        assertTrue(menu.stillValid(viewer));
        viewer.setPos(0.5, 64.5, 9.5);
        assertFalse(menu.stillValid(viewer));

        // Nobody fallen: the lantern.
        MinecraftServer quiet = serverWithAltar();
        ServerPlayer alone = quiet.addPlayer("Ana", GameType.SURVIVAL, false);
        alone.useBlock(ALTAR_POS);
        assertEquals("§a§l✔ No hay almas caídas", shownIn(alone, 13));
        assertTrue(alone.containerMenu.slots.get(13).getItem().is(Items.SOUL_LANTERN));
    }

    @Test
    void clickingAHeadSpendsOneTotemAndRevivesAfterTheRitual() {
        MinecraftServer server = serverWithAltar();
        ServerPlayer payer = server.addPlayer("Ana", GameType.SURVIVAL, false);
        ServerPlayer fallen = server.addPlayer("Bea", GameType.SPECTATOR, false);
        payer.getInventory().add(new ItemStack(AltarRevivir.TOM_ITEM, 2));
        payer.useBlock(ALTAR_POS);

        assertFalse(payer.clickSlot(10));
        assertEquals(1, payer.getInventory().getItem(0).getCount());
        assertNull(payer.containerMenu);
        for (int tick = 1; tick < 55; tick++) server.tick();
        assertTrue(fallen.isSpectator());
        server.tick();

        assertEquals(GameType.SURVIVAL, fallen.gameMode);
        assertEquals(20.0f, fallen.getHealth());
        assertEquals(List.of(0.5, 67.0, 0.5), List.of(fallen.getX(), fallen.getY(), fallen.getZ()));
        assertEquals(List.of(MobEffects.REGENERATION, MobEffects.FIRE_RESISTANCE, MobEffects.ABSORPTION),
                fallen.effects.stream().map(MobEffectInstance::effect).toList());
        String broadcast = "§6§l⚡ §eBea §afue resucitado por §eAna §aen el Gran Altar Sagrado! §6§l⚡";
        assertEquals(broadcast, lastMessage(payer));
        assertEquals(broadcast, lastMessage(fallen));
    }

    @Test
    void aHeadClickWithoutATotemOrForAPlayerBackAliveRevivesNobody() {
        MinecraftServer server = serverWithAltar();
        ServerPlayer payer = server.addPlayer("Ana", GameType.SURVIVAL, false);
        ServerPlayer fallen = server.addPlayer("Bea", GameType.SPECTATOR, false);
        payer.useBlock(ALTAR_POS);

        payer.clickSlot(10);
        assertEquals("§c[Altar] ¡Necesitas un Tótem de la Resurrección para revivir!", lastMessage(payer));
        assertEquals(ChatFormatting.RED, payer.messages.get(0).getStyle().color());
        assertNotNull(payer.containerMenu);
        for (int tick = 0; tick < 55; tick++) server.tick();
        assertTrue(fallen.isSpectator());

        payer.getInventory().add(new ItemStack(AltarRevivir.TOM_ITEM));
        fallen.setGameMode(GameType.SURVIVAL);
        payer.clickSlot(10);
        assertEquals("§c[Altar] Este jugador ya no está disponible.", lastMessage(payer));
        assertEquals(1, payer.getInventory().getItem(0).getCount());
        assertEquals("§a§l✔ No hay almas caídas", shownIn(payer, 13));
    }
}
