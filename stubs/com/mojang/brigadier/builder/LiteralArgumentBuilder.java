// Stands in for Brigadier's literal node: matches its whole text, spaces included.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    public boolean matches(String input) {
        return input.equals(literal) || input.startsWith(literal + " ");
    }

    @Override
    public String parse(String input, CommandContext<S> context) {
        // Skips every leading space, where Brigadier consumes exactly one separator.
        return input.substring(literal.length()).stripLeading();
    }
}
