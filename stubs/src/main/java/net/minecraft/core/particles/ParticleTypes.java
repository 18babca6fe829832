// Host stand-in, not the real game.
package net.minecraft.core.particles;

public enum ParticleTypes {
    TOTEM_OF_UNDYING, SOUL_FIRE_FLAME, ENCHANTED_HIT, HEART, CRIMSON_SPORE, END_ROD, HAPPY_VILLAGER, REVERSE_PORTAL
}
