// Stands in for Brigadier's argument node: parses one word with its argument type.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;

    private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    @Override
    public boolean matches(String input) {
        return true;
    }

    @Override
    public String parse(String input, CommandContext<S> context) throws CommandSyntaxException {
        // Hands the type one word only; a Brigadier argument type reads as far as it needs, past
        // spaces too.
        String[] words = input.split(" ", 2);
        context.putArgument(name, type.parse(words[0]));
        return words.length > 1 ? words[1].stripLeading() : "";
    }
}
