// Stand-in for Mojang Brigadier (not served on Maven Central): the command tree; runs a typed line through it, and completes one.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() { return root; }

    /**
     * In this stub parse does no parsing and only keeps the input and source, so unlike Brigadier
     * any syntax error shows up only later, in execute.
     */
    public ParseResults<S> parse(String command, S source) {
        return new ParseResults<>(command, source);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = new StringReader(parse.input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = walk(root, reader, parse.source, arguments);
        if (node.getCommand() == null) throw reader.error("Unknown or incomplete command, see below for error");
        // No redirects, forks or result consumers run here, unlike Brigadier; the matched node's
        // command is simply called once.
        return node.getCommand().run(new CommandContext<>(parse.source, arguments));
    }

    /** Follows the children (literals first) that parse the rest of the input; returns the node where it ends. */
    private CommandNode<S> walk(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        if (!reader.canRead()) return node;
        if (node != root) reader.skip();
        int start = reader.getCursor();
        CommandSyntaxException error = null;
        List<CommandNode<S>> children = new ArrayList<>(node.getChildren());
        children.sort((a, b) -> Boolean.compare(a instanceof ArgumentCommandNode, b instanceof ArgumentCommandNode));
        for (CommandNode<S> child : children) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            Map<String, Object> parsed = new LinkedHashMap<>(arguments);
            try {
                if (child instanceof ArgumentCommandNode<S, ?> argument) {
                    parsed.put(argument.getName(), argument.getType().parse(reader));
                } else {
                    String word = reader.getRemaining().split(" ", 2)[0];
                    if (!word.equals(child.getName())) continue;
                    reader.setCursor(start + word.length());
                }
                if (reader.canRead() && reader.peek() != ' ') {
                    throw reader.error("Expected whitespace to end one argument, but found trailing data");
                }
                CommandNode<S> end = walk(child, reader, source, parsed);
                arguments.putAll(parsed);
                return end;
            } catch (CommandSyntaxException e) {
                if (error == null) error = e;
            }
        }
        reader.setCursor(start);
        if (error != null) throw error;
        throw reader.error(node == root ? "Unknown or incomplete command, see below for error" : "Incorrect argument for command");
    }

    /** Completions for the last word of the line. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        int start = parse.input.lastIndexOf(' ') + 1;
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        if (start > 0) {
            try {
                node = walk(root, new StringReader(parse.input.substring(0, start - 1)), parse.source, arguments);
            } catch (CommandSyntaxException e) {
                return new SuggestionsBuilder(parse.input, start).buildFuture();
            }
        }
        SuggestionsBuilder builder = new SuggestionsBuilder(parse.input, start);
        CommandContext<S> context = new CommandContext<>(parse.source, arguments);
        List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(parse.source)) continue;
            if (child instanceof ArgumentCommandNode<S, ?> argument) {
                try {
                    futures.add(argument.getCustomSuggestions() != null
                            ? argument.getCustomSuggestions().getSuggestions(context, builder)
                            : argument.getType().listSuggestions(context, builder));
                } catch (CommandSyntaxException ignored) {
                    // no suggestions from this argument
                }
            } else if (child.getName().startsWith(builder.getRemaining())) {
                // Literals match case-sensitively here, while Brigadier compares them in lower
                // case.
                builder.suggest(child.getName());
            }
        }
        // The futures' results are dropped here, so only what an argument adds to the shared
        // builder is offered, whereas Brigadier merges every returned result.
        futures.forEach(CompletableFuture::join);
        return builder.buildFuture();
    }
}
