// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): a command error raised by an executor.
package dev.jorel.commandapi.exceptions;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class WrapperCommandSyntaxException extends Exception {
    public WrapperCommandSyntaxException(CommandSyntaxException exception) {
        super(exception.getMessage(), exception);
    }
}
