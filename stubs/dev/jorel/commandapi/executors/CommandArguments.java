// Stand-in for CommandAPI (dev.jorel; its run time hooks a real Spigot/Paper server): the parsed arguments of a run, by node name.
package dev.jorel.commandapi.executors;

import java.util.Map;

public class CommandArguments {
    private final Map<String, Object> args;

    public CommandArguments(Map<String, Object> args) {
        this.args = args;
    }

    /** The parsed value, or null when an optional argument was not typed. */
    public Object get(String nodeName) {
        return args.get(nodeName);
    }
}
