/*
 * Defines the /tom command, which needs gamemaster permission. It takes an item and an optional
 * count from 1 to 99 that defaults to 1. The command overwrites the static price fields on
 * GuardianAltarEntity and builds a named spawn egg carrying the same price in its entity data. A
 * player running it gets the egg in their inventory, or dropped at their feet when the inventory
 * is full. Run from the console, it sets the price and reports success, but no egg is handed out.
 */
package com.melrivik.altar;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.TypedEntityData;

/**
 * /tom <item_id> [cantidad] – Configura el precio del Gran Altar y
 * obtienes el spawn-egg del Guardián listo para colocar.
 *
 * Ejemplos:
 *   /tom minecraft:totem_of_undying 5
 *   /tom minecraft:ender_pearl         (por defecto 1)
 */
public class TomCommand {

    /**
     * Both branches go through execute(); the shorter form passes 1, and Brigadier rejects counts
     * outside 1–99 before execute runs.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext ctx) {
        dispatcher.register(
            Commands.literal("tom")
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(
                    Commands.argument("item", ItemArgument.item(ctx))
                        .executes(c -> execute(c, ItemArgument.getItem(c, "item"), 1))
                        .then(
                            Commands.argument("cantidad", IntegerArgumentType.integer(1, 99))
                                .executes(c -> execute(c, ItemArgument.getItem(c, "item"),
                                        IntegerArgumentType.getInteger(c, "cantidad")))
                        )
                )
        );
    }

    private static int execute(CommandContext<CommandSourceStack> ctx, ItemInput itemInput, int quantity) {
        CommandSourceStack source = ctx.getSource();

        // ItemInput wraps a registry holder; value() unwraps it to the Item used as the price.
        Item priceItem = itemInput.item().value();

        // 1. Actualizar el precio global del altar
        GuardianAltarEntity.GLOBAL_COST_ITEM  = priceItem;
        // Each call overwrites the shared price, so the most recent /tom wins.
        GuardianAltarEntity.GLOBAL_COST_COUNT = quantity;

        // 2. Construir el spawn-egg listo para colocar
        ItemStack egg = new ItemStack(GuardianVillager.SPAWN_EGG);

        // NBT embebido con el precio para GuardianAltarEntity
        CompoundTag nbt = new CompoundTag();
        // The price is stored by registry id, for example "minecraft:ender_pearl" with a count of
        // 5, under the keys altar_cost_item and altar_cost_count.
        nbt.putString("altar_cost_item",  BuiltInRegistries.ITEM.getKey(priceItem).toString());
        nbt.putInt("altar_cost_count",     quantity);
        // TypedEntityData ties the tag to ENTITY, so the data applies to that entity type when the
        // egg is used.
        egg.set(DataComponents.ENTITY_DATA,
                TypedEntityData.of(GuardianVillager.ENTITY, nbt));

        // The price item's display name is read from a fresh stack and reused in the lore and in
        // the feedback text.
        String priceName = priceItem.getName(new ItemStack(priceItem)).getString();
        egg.set(DataComponents.CUSTOM_NAME,
                Component.literal("Huevo de Guardián")
                         .withStyle(s -> s.withColor(ChatFormatting.GOLD).withBold(true).withItalic(false)));
        // Italic is switched off on each lore line, because lore text is italic by default.
        egg.set(DataComponents.LORE,
                new ItemLore(List.of(
                    Component.literal("§7Comercio: §e1x Tótem §7por §b" + quantity + "x " + priceName)
                             .withStyle(s -> s.withItalic(false)),
                    Component.literal("§8Invulnerable en supervivencia")
                             .withStyle(s -> s.withItalic(false))
                )));

        // Dar al jugador
        if (source.getEntity() instanceof ServerPlayer player) {
            // add() returns false when the stack cannot fit, and the egg is then dropped at the
            // player's position.
            if (!player.getInventory().add(egg)) {
                player.spawnAtLocation(player.level(), egg);
            }
            player.playSound(SoundEvents.PLAYER_LEVELUP, 1.0f, 1.2f);
        }

        // The argument true also relays the feedback to other operators.
        source.sendSuccess(() ->
            Component.literal("§6[Altar] §a¡Comercio del Guardián configurado! §e1x Tótem de la Resurrección " +
                              "§apor §b" + quantity + "x " + priceName + "§a. Se te ha entregado el huevo de spawn."),
            true);

        // Returns a success count of 1 on every path.
        return 1;
    }
}
