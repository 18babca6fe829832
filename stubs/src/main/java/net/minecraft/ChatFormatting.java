// Host stand-in, not the real game.
package net.minecraft;

/**
 * Only two values here; the game's enum also has the other colours and the formats.
 */
public enum ChatFormatting { GOLD, RED }
