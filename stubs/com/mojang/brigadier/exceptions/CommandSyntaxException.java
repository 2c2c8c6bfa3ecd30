// Stand-in for Mojang Brigadier (not served on Maven Central): bad command input, with where it went wrong.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(CommandExceptionType type, Message message) {
        this(type, message, null, -1);
    }

    public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
        // Stack traces are off here, while Brigadier enables them by default.
        super(message.getString(), null, false, false);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        if (input == null || cursor < 0) return message.getString();
        int start = Math.max(0, cursor - 10);
        return message.getString() + " at position " + cursor + ": " + (start > 0 ? "..." : "")
                + input.substring(start, Math.min(input.length(), cursor)) + "<--[HERE]";
    }
}
