// Stands in for Brigadier's dispatcher: walks the registered tree over the input and runs the node it ends on.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = root;
        String rest = input;
        while (!rest.isEmpty()) {
            String remaining = rest;
            // Keeps the first child that fits; Brigadier parses every fitting child and keeps the
            // best result.
            node = node.getChildren().stream()
                    .filter(child -> child.getRequirement().test(source) && child.matches(remaining))
                    .findFirst()
                    .orElseThrow(() -> new CommandSyntaxException(UNKNOWN));
            rest = node.parse(rest, context);
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException(UNKNOWN);
        }
        return node.getCommand().run(context);
    }
}
