// Host stand-in, not the real game.
package net.minecraft.commands;

import java.util.function.Predicate;

import com.mojang.brigadier.CommandDispatcher;

public final class Commands {
    public static final int LEVEL_GAMEMASTERS = 2;

    public static CommandDispatcher.Node<CommandSourceStack> literal(String name) {
        return new CommandDispatcher.Node<>(name, null);
    }

    public static CommandDispatcher.Node<CommandSourceStack> argument(String name, CommandDispatcher.ArgumentType<?> type) {
        return new CommandDispatcher.Node<>(name, type);
    }

    public static Predicate<CommandSourceStack> hasPermission(int level) {
        return source -> source.hasPermission(level);
    }

    /**
     * Only DEDICATED here; the game also has ALL and INTEGRATED.
     */
    public enum CommandSelection { DEDICATED }
}
