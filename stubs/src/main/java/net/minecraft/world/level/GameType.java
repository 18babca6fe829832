// Host stand-in, not the real game.
package net.minecraft.world.level;

/**
 * Lacks Minecraft's ADVENTURE mode.
 */
public enum GameType { SURVIVAL, CREATIVE, SPECTATOR }
