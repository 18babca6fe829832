// Host stand-in, not the real game.
package net.minecraft.commands;

/** What the command arguments may look up; the stand-in's arguments use the built-in registries. */
public final class CommandBuildContext {}
