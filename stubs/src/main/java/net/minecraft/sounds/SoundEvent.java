// Host stand-in, not the real game.
package net.minecraft.sounds;

public record SoundEvent(String location) {}
