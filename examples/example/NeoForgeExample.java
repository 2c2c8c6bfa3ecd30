/*
 * Simulates FML on a client that hosts its own server. Flat key = value pairs from
 * neoforge.mods.toml back a mod container, and the class marked @Mod with that id is found by
 * scanning the classpath. That class is constructed with the container's event bus, and the
 * payload registration event is posted on that bus. A dependent mod's command follows, and only
 * then are the server and client command events posted on NeoForge.EVENT_BUS to fill two
 * dispatchers. Input lines are then routed to an open screen, the config screen extension,
 * completion, commands or chat, and a logging-out event fires at the end.
 */
package example;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import me.telnero.catoapi.command.builder.CommandBuilder_neoforge;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforgespi.language.IModInfo;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

/**
 * Runs the CatoAPI NeoForge mod in the game stand-in as FML would on a client with an integrated server:
 * reads {@code META-INF/neoforge.mods.toml}, constructs the {@code @Mod} class with the mod bus and
 * container, posts the payload and command registration events, and a player joins. Each line typed is the
 * player's chat line: {@code /command} (client commands first), {@code ?/command} lists its completions as
 * Tab does, {@code mods} opens CatoAPI's config screen from the mod list; {@code quit} logs out.
 */
public final class NeoForgeExample {

    public static void main(String[] args) throws Exception {
        Map<String, String> toml = new HashMap<>();
        try (InputStream in = NeoForgeExample.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            // This scans lines instead of parsing TOML: section headers are ignored, quotes are
            // stripped, and lines without an equals sign are skipped. putIfAbsent keeps the first
            // occurrence of each key, so the first modId in the file is the one used, even if
            // later sections repeat the key.
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                String[] kv = line.split("=", 2);
                if (kv.length == 2) toml.putIfAbsent(kv[0].trim(), kv[1].trim().replace("\"", ""));
            }
        }
        // The paths and environment are set before the mod is constructed, so its constructor, and
        // the GAMEDIR printed below, see run and the client environment.
        FMLPaths.loadAbsolutePaths(Path.of("run"));
        FMLEnvironment.dist = Dist.CLIENT;
        FMLEnvironment.production = false;
        // The getters read the map on each call, and getVersion builds a new
        // DefaultArtifactVersion every time; a missing key yields null.
        ModContainer container = new ModContainer(new IModInfo() {
            public String getModId() { return toml.get("modId"); }

            public String getDisplayName() { return toml.get("displayName"); }

            public ArtifactVersion getVersion() { return new DefaultArtifactVersion(toml.get("version")); }
        });
        // Added to the mod list before construction, so the mod can find its own container while
        // it is being built.
        ModList.get().addContainer(container);

        Minecraft client = new Minecraft();
        Class<?> modClass = findModClass(container.getModId());
        System.out.println("Constructing " + modClass.getName() + " in " + FMLPaths.GAMEDIR.get());
        // getConstructor finds only a public constructor taking exactly (IEventBus, ModContainer).
        // Listeners the mod adds to this bus are in place before the payload event is posted on
        // the next line.
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(container.getEventBus(), container);
        container.getEventBus().post(new RegisterPayloadHandlersEvent());
        // Runs after the mod is constructed, so CatoAPI is already set up when the dependent
        // command is registered.
        initDependentMod();

        MinecraftServer server = new MinecraftServer();
        ServerLevel overworld = new ServerLevel(server, new ResourceKey<>(ResourceLocation.parse("overworld")));
        new ServerLevel(server, new ResourceKey<>(ResourceLocation.parse("the_nether")));
        ServerPlayer serverPlayer = new ServerPlayer(overworld, new Vec3(0, 64, 0), "Steve");
        client.singleplayerServer = server;
        LocalPlayer player = new LocalPlayer(overworld, new Vec3(0, 64, 0), "Steve");
        client.player = player;
        CommandDispatcher<CommandSourceStack> serverCommands = new CommandDispatcher<>();
        // Posting on NeoForge.EVENT_BUS reaches the listeners that CatoCommands_neoforge.register
        // added there during construction, so they fill serverCommands. The client event on the
        // lines below reaches CatoClientCommands_neoforge listeners in the same way.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(serverCommands));
        CommandDispatcher<CommandSourceStack> clientCommands = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(clientCommands));
        // The client source has no level or server and a level argument of 0, while the server
        // source below gets the overworld, 4 and the server.
        CommandSourceStack clientSource = new CommandSourceStack(player, player.position(), null, 0, null);
        CommandSourceStack serverSource = new CommandSourceStack(serverPlayer, serverPlayer.position(), overworld, 4, server);
        System.out.println("Steve joined. Type /commands, 'mods' for the config screen, 'quit' to leave.");

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // The loop ends at end of input or on an exact quit or stop, even while a screen is open.
        for (String line = input.readLine(); line != null && !line.equals("quit") && !line.equals("stop"); line = input.readLine()) {
            try {
                if (client.screen != null) {
                    editScreen(client, line);
                } else if (line.equals("mods")) {
                    // orElseThrow raises NoSuchElementException when no config screen factory was
                    // registered; that exception is not caught and ends main.
                    IConfigScreenFactory factory = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
                    client.setScreen(factory.createScreen(container, null));
                    showScreen(client);
                } else if (line.startsWith("?/")) {
                    String command = line.substring(2);
                    // Client suggestions are merged with server suggestions into a TreeSet, so the
                    // output is sorted with no duplicates; join waits for each future.
                    Set<String> completions = new TreeSet<>(clientCommands.getCompletionSuggestions(clientCommands.parse(command, clientSource)).join().getList());
                    completions.addAll(serverCommands.getCompletionSuggestions(serverCommands.parse(command, serverSource)).join().getList());
                    System.out.println("[completions] " + String.join(" ", completions));
                } else if (line.startsWith("/")) {
                    String command = line.substring(1);
                    // The first word alone picks the dispatcher: a client literal with that name
                    // takes the whole line, otherwise the server dispatcher gets it.
                    if (clientCommands.getRoot().getChild(command.split(" ")[0]) != null) {
                        clientCommands.execute(command, clientSource);
                    } else {
                        serverCommands.execute(command, serverSource);
                    }
                } else if (!line.isBlank()) {
                    System.out.println("<Steve> " + line);
                }
            } catch (CommandSyntaxException e) {
                player.displayClientMessage(Component.literal(e.getMessage()), false);
            }
        }
        // Posted before client.player is cleared, so logout listeners still receive the player.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(player));
        client.player = null;
        System.out.println("Logged out.");
    }

    /** FML finds the class annotated {@code @Mod(modId)} in the mod's classes. */
    private static Class<?> findModClass(String modId) throws Exception {
        // The code source location is walked as a directory tree, and each class file found is
        // turned into a class name.
        Path root = Path.of(NeoForgeExample.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                // Turns a file path into a class name: root/example/Foo.class becomes example.Foo,
                // and nested classes keep their $ part.
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                // Passing false loads each class without running its static initializers, so
                // scanning does not execute mod code.
                Class<?> type = Class.forName(name, false, NeoForgeExample.class.getClassLoader());
                // The first class in walk order whose @Mod value equals modId is returned; other
                // annotated classes are ignored.
                if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId)) return type;
            }
        }
        throw new IllegalStateException("No @Mod(\"" + modId + "\") class");
    }

    /** While a screen is open: "N text" types into field N, "N" clicks button N. */
    private static void editScreen(Minecraft client, String line) {
        // A limit of 2 keeps the rest of the line, spaces included, as the field text; a lone
        // number leaves one part and sets the field to empty.
        String[] parts = line.split(" ", 2);
        // The number indexes children(), the same list showScreen numbers; bad input throws and is
        // not caught in main.
        GuiEventListener widget = client.screen.children().get(Integer.parseInt(parts[0]));
        if (widget instanceof EditBox field) field.setValue(parts.length > 1 ? parts[1] : "");
        if (widget instanceof Button button) button.onPress();
        showScreen(client);
    }

    private static void showScreen(Minecraft client) {
        if (client.screen == null) {
            System.out.println("[screen closed]");
            return;
        }
        System.out.println("[screen] " + client.screen.getTitle().getString());
        // Indices count every child, so widgets that are neither edit boxes nor buttons are
        // skipped in the output but still use up a number.
        List<? extends GuiEventListener> widgets = client.screen.children();
        for (int i = 0; i < widgets.size(); i++) {
            if (widgets.get(i) instanceof EditBox field) {
                System.out.println("  " + i + ": " + field.getMessage().getString() + " = " + field.getValue());
            } else if (widgets.get(i) instanceof Button button) {
                System.out.println("  " + i + ": [" + button.getMessage().getString() + "]");
            }
        }
        System.out.println("  type 'N text' to edit field N, 'N' to press button N");
    }

    /** What another mod that uses CatoAPI would do in its constructor: one server command. */
    private static void initDependentMod() {
        // Registered as hello with the alias hi. The reply goes to the source's player, for
        // example Hello, Steve for /hi Steve.
        CommandBuilder_neoforge.create("hello").alias("hi").playerArg("target")
                .executes((source, target) -> source.getPlayer().displayClientMessage(
                        Component.literal("Hello, " + target.getName().getString()), false))
                .register();
    }
}
