// Host stand-in, not the real game.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    public static final SoundEvent VILLAGER_NO = new SoundEvent("entity.villager.no");
    public static final SoundEvent DISPENSER_FAIL = new SoundEvent("block.dispenser.fail");
    public static final Holder<SoundEvent> RESPAWN_ANCHOR_DEPLETE = new Holder<>(new SoundEvent("block.respawn_anchor.deplete"));
    public static final SoundEvent BEACON_POWER_SELECT = new SoundEvent("block.beacon.power_select");
    public static final SoundEvent ENCHANTMENT_TABLE_USE = new SoundEvent("block.enchantment_table.use");
    public static final SoundEvent RESPAWN_ANCHOR_CHARGE = new SoundEvent("block.respawn_anchor.charge");
    public static final SoundEvent BEACON_ACTIVATE = new SoundEvent("block.beacon.activate");
    public static final SoundEvent AMETHYST_BLOCK_CHIME = new SoundEvent("block.amethyst_block.chime");
    public static final SoundEvent TOTEM_USE = new SoundEvent("item.totem.use");
    public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = new SoundEvent("ui.toast.challenge_complete");
    public static final SoundEvent LIGHTNING_BOLT_THUNDER = new SoundEvent("entity.lightning_bolt.thunder");
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent("entity.player.levelup");
    public static final SoundEvent VILLAGER_TRADE = new SoundEvent("entity.villager.trade");
}
