package com.melrivik.altar;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.level.Level;

/**
 * Menú visual del altar basado en un cofre de 3 filas.
 *   Fila 0 (slots 0-8):   vidrio decorativo y emblema central (slot 4).
 *   Fila 1 (slots 9-17):  bordes y cabeza(s) de jugador(es) caídos (slots 10-16).
 *   Fila 2 (slots 18-26): vidrio decorativo y botón de info (slot 22).
 */
public class AltarMenu extends AbstractContainerMenu {

    /** Constante de coste (no usada por el menú). */
    public static final int COST = 10;

    /** Contenido visual del cofre. */
    private final SimpleContainer container = new SimpleContainer(27);
    private final Level level;
    private final BlockPos pos;
    private final Player viewer;
    private final ContainerLevelAccess access;
    private final MinecraftServer server;

    /** Contiene el UUID de cada ranura que se comunica con la cabeza de un jugador (NULO de lo contrario). */
    private final UUID[] targets = new UUID[27];

    /**
     * These are indices into the 27-slot chest. PLAYER_SLOTS are the inner cells of row 1, so at
     * most seven heads are shown, and cells 9 and 17 stay glass.
     */
    private static final int EMBLEM_SLOT = 4;
    private static final int INFO_SLOT = 22;
    private static final int[] PLAYER_SLOTS = {10, 11, 12, 13, 14, 15, 16};

    public AltarMenu(int containerId, Inventory playerInventory, Level level, BlockPos pos) {
        // GENERIC_9x3 makes the client draw a vanilla three-row chest, so the slots below must
        // follow its order: 27 chest slots, then 27 inventory slots, then 9 hotbar slots, 63 in
        // all.
        super(MenuType.GENERIC_9x3, containerId);
        this.access = ContainerLevelAccess.create(level, pos);
        this.level = level;
        this.pos = pos;
        this.server = level.getServer();
        this.viewer = playerInventory.player;

        // Cofre del altar (slots 0-26): slots de acción que capturan el clic.
        for (int y = 0; y < 3; ++y) {
            for (int x = 0; x < 9; ++x) {
                // Positions use 18 px per cell from (8, 18). For example, chest index 13 (x=4,
                // y=1) sits at (80, 36).
                this.addSlot(new ActionSlot(this.container, x + y * 9, 8 + x * 18, 18 + y * 18, this));
            }
        }

        //  Inventario principal del jugador (slots 27-53)
        for (int y = 0; y < 3; ++y) {
            for (int x = 0; x < 9; ++x) {
                // Inventory indices 9-35 are the main grid; 0-8 are the hotbar, added below. Rows
                // start at y=84 to sit under the three-row chest.
                this.addSlot(new Slot(playerInventory, x + y * 9 + 9, 8 + x * 18, 84 + y * 18));
            }
        }

        // Hotbar del jugador (slots 54-62)
        for (int x = 0; x < 9; ++x) {
            this.addSlot(new Slot(playerInventory, x, 8 + x * 18, 142));
        }

        // The chest is filled once here. Later rebuilds happen only when a clicked target turns
        // out to be unavailable.
        this.refresh();
    }

    private void refresh() {
        // Clearing both keeps them in step: an index maps to a UUID only while that cell shows
        // that player's head.
        this.container.clearContent();
        Arrays.fill(this.targets, null);

        // Vidrio decorativo, slots por defecto.
        ItemStack deco = new ItemStack(Items.STAINED_GLASS_PANE.black());
        // A single-space name hides the pane's item name in the tooltip. Italic is turned off
        // because custom names show in italics otherwise.
        deco.set(DataComponents.CUSTOM_NAME, Component.literal(" ").withStyle(s -> s.withItalic(false)));

        ItemStack edge = new ItemStack(Items.STAINED_GLASS_PANE.gray());
        edge.set(DataComponents.CUSTOM_NAME, Component.literal(" ").withStyle(s -> s.withItalic(false)));

        int[] glassSlots = {0, 1, 2, 3, 5, 6, 7, 8, 9, 17, 18, 19, 20, 21, 23, 24, 25, 26};
        for (int slot : glassSlots) {
            // Gray goes only to listed slots past row 0 that are in neither the first nor the last
            // column, which means 19-21 and 23-25. Every other listed slot is black.
            container.setItem(slot, (slot >= 9 && slot % 9 != 0 && slot % 9 != 8) ? edge : deco);
        }

        //Emblema central
        ItemStack emblem = new ItemStack(AltarRevivir.TOM_ITEM);
        emblem.set(DataComponents.CUSTOM_NAME,
                Component.literal("§6§l✦ GRAN ALTAR TOTÉMICO ✦").withStyle(s -> s.withItalic(false)));
        emblem.set(DataComponents.LORE, new ItemLore(List.of(
                Component.literal("§8━━━━━━━━━━━━━━━━━━━━━━━━━").withStyle(s -> s.withItalic(false)),
                Component.literal("§7Canaliza el poder ancestral del tótem").withStyle(s -> s.withItalic(false)),
                Component.literal("§7para devolver la vida a los caídos.").withStyle(s -> s.withItalic(false)),
                Component.literal("§8━━━━━━━━━━━━━━━━━━━━━━━━━").withStyle(s -> s.withItalic(false)))));
        container.setItem(EMBLEM_SLOT, emblem);

        //Info slot
        ItemStack info = new ItemStack(AltarRevivir.TOM_ITEM);
        info.set(DataComponents.CUSTOM_NAME,
                Component.literal("§6§lCosto: 1x Tótem de la Resurrección").withStyle(s -> s.withItalic(false)));
        info.set(DataComponents.LORE, new ItemLore(List.of(
                Component.literal("§8━━━━━━━━━━━━━━━━━━━━━━━━━").withStyle(s -> s.withItalic(false)),
                Component.literal("§7Ten el Tótem en tu inventario").withStyle(s -> s.withItalic(false)),
                Component.literal("§7y haz clic en la cabeza del jugador.").withStyle(s -> s.withItalic(false)),
                Component.literal("§8━━━━━━━━━━━━━━━━━━━━━━━━━").withStyle(s -> s.withItalic(false)))));
        this.container.setItem(INFO_SLOT, info);

        // Cabezas de jugador: Llena PLAYER_SLOTS con las cabezas de jugador muertos (espectadores).
        int slot = 0;
        // With no server, no heads are added and the empty notice below is shown.
        if (this.server != null) {
            for (ServerPlayer candidate : this.server.getPlayerList().getPlayers()) {
                // The loop stops after seven heads; any further spectators are not listed.
                if (slot >= PLAYER_SLOTS.length) {
                    break;
                }
                // Only spectators count as fallen, and the viewer is never listed, even while
                // spectating.
                if (!candidate.isSpectator() || candidate == this.viewer) {
                    continue;
                }

                int gridSlot = PLAYER_SLOTS[slot];
                ItemStack head = new ItemStack(Items.PLAYER_HEAD);
                head.set(DataComponents.PROFILE, ResolvableProfile.createResolved(candidate.getGameProfile()));
                head.set(DataComponents.CUSTOM_NAME,
                        Component.literal("§e§l" + candidate.getName().getString()).withStyle(s -> s.withItalic(false)));
                head.set(DataComponents.LORE, new ItemLore(List.of(
                        Component.literal("§8━━━━━━━━━━━━━━━━━━━━━━━━━").withStyle(s -> s.withItalic(false)),
                        Component.literal("§7Estado: §c§lMUERTO (Espectador)").withStyle(s -> s.withItalic(false)),
                        Component.literal("§7Costo: §6§l1x Tótem de la Resurrección").withStyle(s -> s.withItalic(false)),
                        Component.literal("§8━━━━━━━━━━━━━━━━━━━━━━━━━").withStyle(s -> s.withItalic(false)),
                        Component.literal("§a▶ Clic izquierdo para revivir").withStyle(s -> s.withItalic(false)))));
                // The UUID is stored under the same chest index that ActionSlot later passes to
                // tryRevive.
                this.targets[gridSlot] = candidate.getUUID();
                this.container.setItem(gridSlot, head);
                slot++;
            }
        }

        // Si no hay nadie que revivir, se muestra un aviso explicativo.
        if (slot == 0) {
            ItemStack none = new ItemStack(Items.SOUL_LANTERN);
            none.set(DataComponents.CUSTOM_NAME,
                    Component.literal("§a§l✔ No hay almas caídas").withStyle(s -> s.withItalic(false)));
            none.set(DataComponents.LORE, new ItemLore(List.of(
                    Component.literal("§7Todos los guerreros siguen con vida.").withStyle(s -> s.withItalic(false)),
                    Component.literal("§7El Altar Totémico descansa en paz.").withStyle(s -> s.withItalic(false)))));
            // 13 is the middle of PLAYER_SLOTS and is free here because no head was placed.
            this.container.setItem(13, none);
        }
    }

    /** Procesa una petición de resurrección. Ejecutado desde {@link ActionSlot#mayPickup}. */
    private void tryRevive(ServerPlayer payer, int slot) {
        // Only head cells hold a UUID, so clicks on glass, the emblem or the info item stop here.
        UUID targetId = this.targets[slot];
        if (targetId == null || this.server == null) {
            return;
        }
        // The player is looked up again by UUID, because the head list may be stale since the menu
        // was built.
        ServerPlayer target = this.server.getPlayerList().getPlayer(targetId);
        // Recuperación segura: puede que el jugador haya dejado de ser espectador o haya abandonado la partida.
        if (target == null || !target.isSpectator()) {
            payer.sendSystemMessage(Component.literal("§c[Altar] Este jugador ya no está disponible."), true);
            // This rebuilds the heads from current players, and broadcastChanges sends the new
            // contents to the client.
            this.refresh();
            this.broadcastChanges();
            return;
        }

        // Verifica si el tótem existe en el inventario del jugador y lo consume.
        int count = 0;
        // The count covers every slot the inventory container reports, adding up all matching
        // stacks.
        for (int i = 0; i < payer.getInventory().getContainerSize(); i++) {
            ItemStack stack = payer.getInventory().getItem(i);
            if (stack.is(AltarRevivir.TOM_ITEM)) {
                count += stack.getCount();
            }
        }

        // With no totem, nothing is consumed and the menu stays open.
        if (count < 1) {
            payer.sendSystemMessage(Component.literal("§c[Altar] ¡Necesitas un Tótem de la Resurrección para revivir!").withStyle(ChatFormatting.RED), true);
            payer.playSound(SoundEvents.VILLAGER_NO, 1.0f, 1.0f);
            payer.playSound(SoundEvents.DISPENSER_FAIL, 0.8f, 1.2f);
            return;
        }

        // One item is taken from the first matching stack only. The count above guarantees that
        // such a stack exists.
        for (int i = 0; i < payer.getInventory().getContainerSize(); i++) {
            ItemStack stack = payer.getInventory().getItem(i);
            if (stack.is(AltarRevivir.TOM_ITEM)) {
                stack.shrink(1);
                break;
            }
        }

        // Cierra la GUI y reproduce la celebración.
        payer.closeContainer();
        payer.playSound(SoundEvents.RESPAWN_ANCHOR_DEPLETE.value(), 1.0f, 0.85f);
        payer.playSound(SoundEvents.BEACON_POWER_SELECT, 1.0f, 1.1f);
        payer.playSound(SoundEvents.ENCHANTMENT_TABLE_USE, 1.0f, 1.0f);

        // Toda la secuencia de resurrección está centralizada en ReviveEffects.
        if (this.level instanceof ServerLevel serverLevel) {
            // ReviveEffects gets the altar position, the payer and the target's UUID, not the
            // resolved player.
            ReviveEffects.start(serverLevel, this.pos, payer, targetId);
        }
    }

    /**
     * Returning EMPTY ends the shift-click loop at once, so shift-clicking moves nothing in either
     * direction.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Deshabilita shift-click entre slots del cofre y del inventario.
        return ItemStack.EMPTY;
    }

    /**
     * The menu stays open if either check passes. 64 is 8 squared, so the second check accepts
     * players within 8 blocks of the block centre.
     */
    @Override
    public boolean stillValid(Player player) {
        // Válido si el bloque sigue siendo el altar o si el jugador está a <= 8 bloques.
        return stillValid(this.access, player, AltarRevivir.ALTAR)
                || player.distanceToSqr(this.pos.getX() + 0.5, this.pos.getY() + 0.5, this.pos.getZ() + 0.5) <= 64.0;
    }

    /**
     * Un slot que nunca almacena items; su {@code mayPickup} se usa como
     * detector de clic: si un jugador consigue "Recogerlo", significa que hizo
     * clic encima.
     */
    private static class ActionSlot extends Slot {
        private final AltarMenu menu;
        private final int slotIndex;

        ActionSlot(Container container, int index, int x, int y, AltarMenu menu) {
            super(container, index, x, y);
            this.menu = menu;
            // The slot index equals the chest index, which is what the targets array is keyed by.
            this.slotIndex = index;
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            // Nothing can be put into any chest cell.
            return false;
        }

        @Override
        public boolean mayPickup(Player player) {
            // Only the server acts on the click; on the client this call does nothing.
            if (player instanceof ServerPlayer serverPlayer) {
                this.menu.tryRevive(serverPlayer, this.slotIndex);
            }
            // This always returns false, so a shown item is never taken; the click only triggers
            // tryRevive.
            return false;
        }
    }
}
