package com.melrivik.altar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.loader.FabricLoader;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.GameType;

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
}
