/*
 * Drives commands built with CatoCommands_spigot and CommandBuilder through a fresh in-memory
 * Bukkit server. Each test registers a command and dispatches typed lines as Steve or Alex. It
 * then checks what the executor appended to got, the sender's last message, or the tab
 * completions. The checks cover typed and optional arguments, error replies, sub-commands,
 * aliases, permissions, enum handling and custom suggestions. startServer builds the server and
 * enables CommandAPI before every test, and stopServer disables CommandAPI after it.
 */
package me.telnero.catoapi.spigot.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import dev.jorel.commandapi.CommandAPI;
import dev.jorel.commandapi.CommandAPISpigotConfig;

import me.telnero.catoapi.spigot.utils.CatoResourceLocation;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpigotCommandsTest {

    enum Color { RED, GREEN }

    /**
     * Values the executors received, in the order they were called.
     */
    private final List<Object> got = new ArrayList<>();
    private World world;
    private Player steve;
    private Player alex;

    @BeforeEach
    void startServer() {
        Server server = new Server();
        Bukkit.setServer(server);
        world = new World("world");
        server.getWorlds().add(world);
        server.getWorlds().add(new World("world_nether"));
        // Steve's position is the base for relative coordinates, so "~1 ~ 3.5" in the
        // eight-argument test gives 10+1, 64, 3.5.
        steve = new Player("Steve", new Location(world, 10, 64, -5));
        alex = new Player("Alex", new Location(world, 0, 70, 0));
        server.getOnlinePlayers().add(steve);
        server.getOnlinePlayers().add(alex);
        // Only Steve is op, which is why he alone passes permissionLevel(2) later.
        steve.setOp(true);
        // CommandAPI is loaded with a plugin before it is enabled, and silentLogs(true) keeps its
        // log output quiet.
        CommandAPI.onLoad(new CommandAPISpigotConfig(new JavaPlugin() { }).silentLogs(true));
        CommandAPI.onEnable();
    }

    @AfterEach
    void stopServer() {
        CommandAPI.onDisable();
    }

    /**
     * Null when the player has received nothing yet, so assertions read the reply to the latest
     * dispatch.
     */
    private String lastMessage(Player player) {
        return player.getMessages().isEmpty() ? null : player.getMessages().get(player.getMessages().size() - 1);
    }

    @Test
    void oneArgCommandGetsThePlayerTypedByName() {
        CatoCommands_spigot.create("heal").playerArg("target").executes((sender, target) -> got.add(target)).register();

        Bukkit.dispatchCommand(steve, "heal Alex");

        assertEquals(List.of(alex), got);
    }

    @Test
    void twoArgsWithAnOptionalOneLeftOut() {
        CatoCommands_spigot.create("give2").itemArg("item").intArg("count", true)
                .executes((sender, item, count) -> { got.add(item.getType()); got.add(count); }).register();

        Bukkit.dispatchCommand(steve, "give2 minecraft:diamond 5");
        Bukkit.dispatchCommand(steve, "give2 bread");

        // "bread" leaves the optional count out, and the executor still runs with null for it;
        // Arrays.asList is used because List.of rejects null.
        assertEquals(java.util.Arrays.asList(Material.DIAMOND, 5, Material.BREAD, null), got);
    }

    @Test
    void eightTypedArgsReachTheExecutor() {
        CatoCommands_spigot.create("all").playerArg("p").intArg("n").enumArg("color", Color.class).locationArg("at")
                .worldArg("w").itemArg("item").idArg("id").greedyStringArg("text")
                .executes((sender, p, n, color, at, w, item, id, text) -> {
                    got.add(p); got.add(n); got.add(color); got.add(at.getX() + "," + at.getY() + "," + at.getZ());
                    got.add(w); got.add(item.getType()); got.add(id.toString()); got.add(text);
                }).register();

        // Arguments arrive in order: Alex, 42, GREEN from lowercase "green", the location relative
        // to Steve, world_nether, stone, the quoted id without its quotes, and the greedy text
        // taking the last three words.
        Bukkit.dispatchCommand(steve, "all Alex 42 green ~1 ~ 3.5 world_nether stone \"mymod:thing\" hello there world");

        assertEquals(List.of(alex, 42, Color.GREEN, "11.0,64.0,3.5", Bukkit.getWorld("world_nether"), Material.STONE,
                "mymod:thing", "hello there world"), got);
    }

    @Test
    void badInputIsReportedAndNotExecuted() {
        CatoCommands_spigot.create("count").intArg("n").executes((sender, n) -> got.add(n)).register();

        Bukkit.dispatchCommand(steve, "count many");
        Bukkit.dispatchCommand(steve, "count");

        assertTrue(got.isEmpty());
        // The first reply is for the word "many" and the last for the missing argument; the
        // executor never ran.
        assertTrue(steve.getMessages().get(0).startsWith("Expected a number"), steve.getMessages().get(0));
        assertTrue(lastMessage(steve).startsWith("Incomplete command"), lastMessage(steve));
        // An exception thrown inside the executor reaches the sender as a message containing its
        // text.
        CatoCommands_spigot.create("boom").executes(sender -> { throw new IllegalStateException("no fuel"); }).register();
        Bukkit.dispatchCommand(steve, "boom");
        assertTrue(lastMessage(steve).contains("no fuel"), lastMessage(steve));
    }

    @Test
    void subCommandsAndAliases() {
        CatoCommands_spigot.create("cato").alias("ct")
                .subCommand("reload", sub -> sub.executes(sender -> got.add("reload " + sender.getName())))
                .executes(sender -> got.add("root")).register();

        // "ct" reaches the same tree as "cato"; the sub-command and the bare root each run their
        // own executor.
        Bukkit.dispatchCommand(alex, "ct reload");
        Bukkit.dispatchCommand(alex, "cato");

        assertEquals(List.of("reload Alex", "root"), got);
    }

    @Test
    void permissionNodeOrLevelChoosesWhoMayRun() {
        CatoCommands_spigot.create("secret").permission("cato.secret").executes(sender -> got.add(sender)).register();
        CatoCommands_spigot.create("admin").permissionLevel(2).executes(sender -> got.add(sender)).register();
        CatoCommands_spigot.create("open").permission(1).executes(sender -> got.add(sender)).register();

        Bukkit.dispatchCommand(alex, "secret");
        Bukkit.dispatchCommand(alex, "admin");
        assertTrue(got.isEmpty());
        assertTrue(lastMessage(alex).contains("do not have permission"));

        alex.addAttachment(null, "cato.secret", true);
        // Alex, now holding the node but still not op, runs "secret" and "open", so permission(1)
        // does not need op, while "admin" at level 2 works only for Steve.
        Bukkit.dispatchCommand(alex, "secret");
        Bukkit.dispatchCommand(alex, "open");
        Bukkit.dispatchCommand(steve, "admin");
        assertEquals(List.of(alex, alex, steve), got);
    }

    @Test
    void enumValuesIgnoreCaseAreSuggestedAndAnUnknownOneIsNotExecuted() {
        CatoCommands_spigot.create("paint").enumArg("color", Color.class).executes((sender, c) -> got.add(c)).register();
        CatoCommands_spigot.create("tint").enumArg("color", Color.class, true).executes((sender, c) -> got.add(c)).register();

        Bukkit.dispatchCommand(steve, "paint RED");
        // Case is ignored for known names, but an unknown value is refused even when the argument
        // is optional, and the error names it; completions are the lowercased names starting with
        // the typed text.
        Bukkit.dispatchCommand(steve, "paint purple");
        Bukkit.dispatchCommand(steve, "tint purple");

        assertEquals(List.of(Color.RED), got);
        assertEquals("Invalid enum value «purple»", lastMessage(steve));
        assertEquals(List.of("green"), Bukkit.getCommandMap().tabComplete(steve, "paint g"));
    }

    @Test
    void customSuggestionsGetTheTypedText() {
        CatoCommands_spigot.create("warp").stringArg("name", arg -> arg.suggestionsProvider = typed -> List.of(typed + "1", "spawn"))
                .executes((sender, name) -> got.add(name)).register();

        // The provider gets the partial word "sp", giving "sp1" and the fixed "spawn"; a quoted
        // argument arrives without its quotes and keeps its space.
        assertEquals(List.of("sp1", "spawn"), Bukkit.getCommandMap().tabComplete(steve, "warp sp"));
        Bukkit.dispatchCommand(steve, "warp \"my home\"");
        assertEquals(List.of("my home"), got);
    }

    @Test
    void idsWithoutNamespaceFallInMinecraft() {
        // A bare path gets the minecraft namespace, while a given namespace and a path with a
        // slash are kept as typed.
        assertEquals("minecraft:stone", CatoResourceLocation.parse("stone").toString());
        assertEquals("mymod:a/b", CatoResourceLocation.parse("mymod:a/b").toString());
    }

    @Test
    void paperBuilderRunsAOneArgCommand() {
        CommandBuilder.create("who").playersArg("targets").executes((sender, targets) -> got.addAll(targets)).register();

        // The command answers to its minecraft: prefixed label, and @a gives both online players
        // in the order they were added.
        Bukkit.dispatchCommand(steve, "minecraft:who @a");

        assertEquals(List.of(steve, alex), got);
    }
}
