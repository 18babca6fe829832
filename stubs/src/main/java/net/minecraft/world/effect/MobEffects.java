// Host stand-in, not the real game.
package net.minecraft.world.effect;

public enum MobEffects { REGENERATION, FIRE_RESISTANCE, ABSORPTION }
