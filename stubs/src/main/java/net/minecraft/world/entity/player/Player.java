// Host stand-in, not the real game.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    public AbstractContainerMenu containerMenu;
    public GameType gameMode = GameType.SURVIVAL;
    private final Inventory inventory = new Inventory(this);
    private int lastContainerId;

    public Player(Level level) { super(null, level); }

    public boolean isCreative() { return gameMode == GameType.CREATIVE; }

    public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }

    public Inventory getInventory() { return inventory; }

    public void openMenu(SimpleMenuProvider provider) {
        // Replaces containerMenu directly, without closing the previous menu as Minecraft's server
        // player does.
        containerMenu = provider.menuConstructor().createMenu(++lastContainerId, inventory, this);
    }
}
