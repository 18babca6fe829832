// Host stand-in, not the real game.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final Node<S> root = new Node<>(null, null);

    public void register(Node<S> command) { root.then(command); }

    public int execute(String input, S source) {
        Node<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.trim().split(" +")) {
            Node<S> next = null;
            for (Node<S> child : node.children) {
                if (!child.requirement.test(source)) continue;
                // A typed child takes any word, and its parse error ends the command at once, so a
                // later literal sibling is never tried; Brigadier prefers a matching literal and
                // reports errors as CommandSyntaxException.
                if (child.type != null) {
                    arguments.put(child.name, child.type.parse(word));
                    next = child;
                } else if (child.name.equals(word)) {
                    next = child;
                }
                if (next != null) break;
            }
            if (next == null) throw new IllegalArgumentException("Unknown or incomplete command: " + input);
            node = next;
        }
        if (node.command == null) throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }

    /** A literal, or an argument when it has a type. */
    public static class Node<S> {
        final String name;
        final ArgumentType<?> type;
        final List<Node<S>> children = new ArrayList<>();
        Predicate<S> requirement = source -> true;
        Command<S> command;

        public Node(String name, ArgumentType<?> type) {
            this.name = name;
            this.type = type;
        }

        public Node<S> then(Node<S> child) {
            children.add(child);
            return this;
        }

        public Node<S> requires(Predicate<S> requirement) {
            this.requirement = requirement;
            return this;
        }

        public Node<S> executes(Command<S> command) {
            this.command = command;
            return this;
        }
    }

    public interface Command<S> {
        int run(CommandContext<S> context);
    }

    public interface ArgumentType<T> {
        T parse(String word);
    }
}
