// Host stand-in, not the real game.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

public final class IntegerArgumentType implements CommandDispatcher.ArgumentType<Integer> {
    private final int minimum;
    private final int maximum;

    private IntegerArgumentType(int minimum, int maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(String word) {
        int value = Integer.parseInt(word);
        // Out-of-range values throw IllegalArgumentException here, where Brigadier throws
        // CommandSyntaxException.
        if (value < minimum || value > maximum) {
            throw new IllegalArgumentException("Integer must be between " + minimum + " and " + maximum + ", found " + value);
        }
        return value;
    }
}
