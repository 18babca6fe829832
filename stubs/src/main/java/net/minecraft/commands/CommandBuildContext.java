// Host stand-in, not the real game.
package net.minecraft.commands;

public final class CommandBuildContext {}
