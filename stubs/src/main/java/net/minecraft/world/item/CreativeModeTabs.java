// Host stand-in, not the real game.
package net.minecraft.world.item;

public enum CreativeModeTabs { FUNCTIONAL_BLOCKS, COMBAT, SPAWN_EGGS, INGREDIENTS }
