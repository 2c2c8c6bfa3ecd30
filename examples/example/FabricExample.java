/*
 * Simulates Fabric Loader on a client that hosts its own server. fabric.mod.json is parsed with
 * Gson, and a mod container is registered from its id, name and version. Next, the first main
 * entrypoint is created and initialized, followed by a dependent mod's command. Only after that
 * are the two brigadier dispatchers built, by invoking the server and client command registration
 * callbacks, so every registration made during initialization lands in them. Each input line goes
 * to an open screen, the Mod Menu entrypoint, completion, command execution or chat. Syntax errors
 * are shown to the player, and a disconnect event fires at the end.
 */
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.telnero.catoapi.command.builder.CommandBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_634;
import net.minecraft.class_7157;
import net.minecraft.class_746;
import net.minecraft.class_7701;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Runs the CatoAPI Fabric mod in the game stand-in as Fabric Loader would on a client with an integrated
 * server: reads {@code fabric.mod.json}, runs the {@code main} entrypoint, builds the server and client
 * commands, and a player joins. Each line typed is the player's chat line: {@code /command} (client
 * commands first, as Fabric does), {@code ?/command} lists its completions as Tab does, {@code modmenu}
 * opens CatoAPI's config screen from Mod Menu; {@code quit} disconnects.
 */
public final class FabricExample {

    public static void main(String[] args) throws Exception {
        JsonObject descriptor;
        // The leading slash makes this a lookup from the classpath root, not relative to the
        // example package.
        try (Reader in = new InputStreamReader(FabricExample.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            descriptor = new Gson().fromJson(in, JsonObject.class);
        }
        // The game directory is run, resolved against the working directory, and the environment
        // is the client.
        FabricLoader loader = new FabricLoader(Path.of("run"), EnvType.CLIENT, true);
        // Registered before the entrypoint runs, so the container is already in getAllMods during
        // onInitialize.
        loader.getAllMods().add(new ModContainer(new ModMetadata(descriptor.get("id").getAsString(),
                descriptor.get("name").getAsString(), descriptor.get("version").getAsString())));
        JsonObject entrypoints = descriptor.getAsJsonObject("entrypoints");

        class_310 client = new class_310();
        // Only the first main entrypoint is used; a missing entrypoints object or an empty main
        // array throws here.
        ModInitializer mod = (ModInitializer) newInstance(entrypoints.getAsJsonArray("main").get(0).getAsString());
        System.out.println("Initializing " + descriptor.get("id").getAsString() + " in " + loader.getGameDir().toAbsolutePath());
        mod.onInitialize();
        // Runs after the mod's own initializer, so the hello command is registered through CatoAPI
        // once the mod has set itself up.
        initDependentMod();

        MinecraftServer server = new MinecraftServer();
        class_3218 overworld = new class_3218(server, new class_5321<>(class_2960.method_60654("overworld")));
        new class_3218(server, new class_5321<>(class_2960.method_60654("the_nether")));
        class_3222 serverPlayer = new class_3222(overworld, new class_243(0, 64, 0), "Steve");
        // field_1724 receives the client-side player here; the catch below sends error messages
        // through it, and it is cleared after disconnect.
        client.field_1766 = server;
        client.field_1724 = new class_746(overworld, new class_243(0, 64, 0), "Steve");
        class_7157 registryAccess = class_7157.method_46722(class_5455.method_40302(class_7923.field_41167), class_7701.field_40183);
        CommandDispatcher<class_2168> serverCommands = new CommandDispatcher<>();
        // Invoking the callback now hands the fresh dispatcher to every listener registered during
        // initialization above; the last argument is passed as null.
        CommandRegistrationCallback.EVENT.invoker().register(serverCommands, registryAccess, null);
        CommandDispatcher<FabricClientCommandSource> clientCommands = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(clientCommands, registryAccess);
        // A lambda works here because the source has one abstract method, which returns this
        // client.
        FabricClientCommandSource clientSource = () -> client;
        class_2168 serverSource = new class_2168(serverPlayer, serverPlayer.method_19538(), overworld, 4, server);
        System.out.println("Steve joined. Type /commands, 'modmenu' for the config screen, 'quit' to leave.");

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null && !line.equals("quit") && !line.equals("stop"); line = input.readLine()) {
            try {
                // Once a screen is open, every line goes to editScreen until the screen closes.
                // quit and stop are tested in the loop condition first, so they still end the
                // session.
                if (client.field_1755 != null) {
                    editScreen(client, line);
                } else if (line.equals("modmenu")) {
                    // The modmenu entrypoint is created anew each time the command is typed, and
                    // the screen factory is given a null parent.
                    ModMenuApi modMenu = (ModMenuApi) newInstance(entrypoints.getAsJsonArray("modmenu").get(0).getAsString());
                    client.method_1507(modMenu.getModConfigScreenFactory().create(null));
                    showScreen(client);
                } else if (line.startsWith("?/")) {
                    String command = line.substring(2);
                    // Client suggestions are collected into a TreeSet and server suggestions are
                    // merged in, so the printed list is sorted and a name offered by both
                    // dispatchers appears once. join blocks until each future completes.
                    Set<String> completions = new TreeSet<>(clientCommands.getCompletionSuggestions(clientCommands.parse(command, clientSource)).join().getList());
                    completions.addAll(serverCommands.getCompletionSuggestions(serverCommands.parse(command, serverSource)).join().getList());
                    System.out.println("[completions] " + String.join(" ", completions));
                } else if (line.startsWith("/")) {
                    String command = line.substring(1);
                    // Only the first word decides the route. If the client dispatcher has a
                    // literal of that name, the client handles the whole line, so a client command
                    // hides a server command of the same name. For example, /hi Steve reaches the
                    // server unless a client hi exists.
                    if (clientCommands.getRoot().getChild(command.split(" ")[0]) != null) {
                        clientCommands.execute(command, clientSource);
                    } else {
                        serverCommands.execute(command, serverSource);
                    }
                } else if (!line.isBlank()) {
                    System.out.println("<Steve> " + line);
                }
            } catch (CommandSyntaxException e) {
                client.field_1724.method_7353(class_2561.method_43470(e.getMessage()), false);
            }
        }
        // The disconnect event fires while field_1724 is still set, so listeners can still reach
        // the player.
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), client);
        client.field_1724 = null;
        System.out.println("Disconnected.");
    }

    /**
     * Requires a no-argument constructor on the named class; failures surface as
     * ReflectiveOperationException.
     */
    private static Object newInstance(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /** While a screen is open: "N text" types into field N, "N" clicks button N. */
    private static void editScreen(class_310 client, String line) {
        // Splitting with a limit of 2 keeps spaces inside the typed text, so 1 hello world gives
        // index 1 and text hello world. A bare 1 gives a single part, which sets a field to empty.
        String[] parts = line.split(" ", 2);
        // A non-numeric first word throws NumberFormatException and an index outside the list
        // throws IndexOutOfBoundsException; neither is caught in main.
        class_364 widget = client.field_1755.method_25396().get(Integer.parseInt(parts[0]));
        if (widget instanceof class_342 field) field.method_1852(parts.length > 1 ? parts[1] : "");
        // Pressing a button may close the screen, and the showScreen call after this reports that
        // case as closed.
        if (widget instanceof class_4185 button) button.method_25306();
        showScreen(client);
    }

    private static void showScreen(class_310 client) {
        if (client.field_1755 == null) {
            System.out.println("[screen closed]");
            return;
        }
        System.out.println("[screen] " + client.field_1755.method_25440().getString());
        // The printed numbers are positions in the same list editScreen indexes, so they stay in
        // step. Widgets that are neither fields nor buttons are not printed but still use up an
        // index.
        List<? extends class_364> widgets = client.field_1755.method_25396();
        for (int i = 0; i < widgets.size(); i++) {
            if (widgets.get(i) instanceof class_342 field) {
                System.out.println("  " + i + ": " + field.method_25369().getString() + " = " + field.method_1882());
            } else if (widgets.get(i) instanceof class_4185 button) {
                System.out.println("  " + i + ": [" + button.method_25369().getString() + "]");
            }
        }
        System.out.println("  type 'N text' to edit field N, 'N' to press button N");
    }

    /** What another mod that uses CatoAPI would do in its own initializer: one server command. */
    private static void initDependentMod() {
        // Reached as /hello Steve or /hi Steve. The reply goes to the source's player and names
        // the target, for example Hello, Steve.
        CommandBuilder.create("hello").alias("hi").playerArg("target")
                .executes((source, target) -> source.method_44023().method_7353(
                        class_2561.method_43470("Hello, " + target.method_5477().getString()), false))
                .register();
    }
}
