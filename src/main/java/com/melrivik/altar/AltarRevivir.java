package com.melrivik.altar;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod: Gran Altar de Resurrección.
 *
 * Cuando el jugador selecciona una cabeza de jugador en la GUI del altar,
 * se consume un {@code altar_revivir:tom} de su inventario y se revive a ese jugador.
 */
public class AltarRevivir implements ModInitializer {

    /** ID principal del mod; todos los recursos usan este espacio de nombres. */
    public static final String MOD_ID = "altar_revivir";

    /** Registro interno. */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** Bloque del Altar Totémico. */
    public static Block ALTAR;
    public static Item ALTAR_ITEM;

    /** Tótem de resurrección, registrado con el identificador {@code altar_revivir:tom}. */
    public static Item TOM_ITEM;

    /** Crea identificadores en el espacio de nombres del mod. */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // ── Altar block + its BlockItem (shows up in the item registry). ─────
        Identifier altarId = id("altar_revivir");
        // The block and its item share the path altar_revivir, giving the id
        // altar_revivir:altar_revivir.
        ResourceKey<Block> altarBlockKey = ResourceKey.create(Registries.BLOCK, altarId);
        // Hardness -1 blocks mining, the huge resistance withstands explosions, IMMOVEABLE stops
        // pistons and noLootTable means nothing drops.
        ALTAR = Registry.register(BuiltInRegistries.BLOCK,
                altarBlockKey,
                new AltarBlock(BlockBehaviour.Properties.of()
                        .setId(altarBlockKey)
                        .strength(-1.0f, 3_600_000.0f) // indestructible
                        .pushReaction(PushReaction.IMMOVEABLE)
                        .noOcclusion()
                        .noLootTable()
                        .lightLevel(state -> 7)));
        // setId must get the same key the item is registered under.
        ResourceKey<Item> altarKey = ResourceKey.create(Registries.ITEM, altarId);
        ALTAR_ITEM = Registry.register(BuiltInRegistries.ITEM,
                altarKey,
                new BlockItem(ALTAR, new Item.Properties().setId(altarKey).useBlockDescriptionPrefix()));


        // ── Tótem de la Resurrección (NO el Tótem de la Inmortalidad vanilla);
        //     registrado como altar_revivir:tom. ───────
        Identifier tomId = id("tom");
        ResourceKey<Item> tomKey = ResourceKey.create(Registries.ITEM, tomId);
        // Totem stacks hold at most five items.
        TOM_ITEM = Registry.register(BuiltInRegistries.ITEM,
                tomKey,
                new TomItem(new Item.Properties().setId(tomKey).stacksTo(5))
        );

        // ── Guardián y efectos de resurrección. ───────
        GuardianVillager.register();
        ReviveEffects.init();

        // ── Comandos del mod ─────────────────
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                TomCommand.register(dispatcher, registryAccess));

        // ── Add everything to creative tabs. ─────────────────────────────────────
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS)
                .register(out -> {
                    // TOM_ITEM appears in three tabs, and the spawn egg in two.
                    out.accept(ALTAR_ITEM);
                    out.accept(TOM_ITEM);
                    out.accept(GuardianVillager.SPAWN_EGG);
                });
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.COMBAT)
                .register(out -> out.accept(TOM_ITEM));
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.SPAWN_EGGS)
                .register(out ->
                        out.accept(GuardianVillager.SPAWN_EGG));
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS)
                .register(out -> out.accept(TOM_ITEM));


        // ── El Altar Totémico en modo Supervivencia debe ser indestructible. ─────────
        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, be) -> {
            // Returning false cancels the break. Blocks other than the altar are always allowed
            // through.
            if (state.is(ALTAR)) {
                // Permitir romperlo solo en modo Creativo.
                return player.isCreative();
            }
            return true;
        });

        LOGGER.info("Gran Altar de Resurrección inicializado correctamente.");
    }
}
