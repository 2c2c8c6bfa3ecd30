// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): what a suggestion provider is told.
package dev.jorel.commandapi.arguments;

import org.bukkit.command.CommandSender;

public record SuggestionInfo(CommandSender sender, String currentArg) {
}
