/*
 * Starts a Fabric client with an integrated server once, in a temporary game folder, then drives
 * the mod through its public entry points: platform queries, config files and config commands,
 * server and client command builders, the mod menu screen, packets, config sync, explosion events
 * and texture ids. startGame builds the loader, the client, the server, one world and two players,
 * which all tests share through static fields. The client player's chat is captured in CHAT, which
 * is cleared before each test. Commands are run by building a dispatcher from the registration
 * callbacks, so it holds the commands registered before it was built. Tests that change uiSounds
 * put it back to true at the end.
 */
package me.telnero.catoapi.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import me.telnero.catoapi.command.CatoClientCommands;
import me.telnero.catoapi.command.builder.ArgConfig;
import me.telnero.catoapi.command.builder.CommandBuilder;
import me.telnero.catoapi.config.CatoAPIConfig;
import me.telnero.catoapi.config.CatoConfig;
import me.telnero.catoapi.config.annotation.ConfigField;
import me.telnero.catoapi.config.packet.ConfigSyncPacket;
import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.types.common.ExplosionEvent;
import me.telnero.catoapi.fabric.client.CatoModMenuIntegration;
import me.telnero.catoapi.gui.CatoId;
import me.telnero.catoapi.network.CatoNetwork;
import me.telnero.catoapi.network.PacketContext;
import me.telnero.catoapi.platform.CatoPlatform;
import me.telnero.catoapi.spigot.network.annotation.CatoPacket;
import me.telnero.catoapi.spigot.network.annotation.PacketHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2290;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_634;
import net.minecraft.class_746;
import net.minecraft.class_9892;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Fabric mod started once from its entrypoint, on a client with an integrated server. */
class FabricModTest {

    /**
     * Typed values are matched regardless of case ("safe", "SAFE" and "fast" all convert), and
     * suggestions list the constants in lower case.
     */
    enum Mode { FAST, SAFE }

    /**
     * Parameters follow the source in the order the arguments are added; an omitted optional count
     * arrives as null, so it is boxed.
     */
    interface GiveExecutor {
        void execute(class_2168 source, class_3222 target, class_2290 item, Integer count);
    }

    /**
     * One parameter per argument added in serverCommandParsesEveryOtherArgumentType, in that same
     * order.
     */
    interface EveryTypeExecutor {
        void execute(class_2168 source, class_1297 entity, Collection<class_1297> entities, Collection<class_3222> players,
                class_2338 block, class_243 pos, Long big, Double ratio, Float speed, Boolean flag, String word,
                String quoted, class_3218 level, class_2960 id, String rest);
    }

    /**
     * RECEIVED is static, so it is not part of the packet's data; only text and times travel, and
     * RECEIVED records each handler call in order.
     */
    @CatoPacket(id = "test:note")
    static class NotePacket {
        static final List<String> RECEIVED = new ArrayList<>();
        String text;
        int times;

        /**
         * On the server the sender's name is appended, giving "hi x2 on server from Steve"; on the
         * client the line is "hi x2 on client".
         */
        @PacketHandler
        void onReceive(PacketContext context) {
            RECEIVED.add(text + " x" + times + (context.isClient() ? " on client" : " on server from ")
                    + (context.isClient() ? "" : context.getPlayer().method_5477().getString()));
        }
    }

    /**
     * Only maxSpeed is marked sync, so a ConfigSyncPacket may change it but leaves mode alone;
     * isClientCommand puts the "rules" command on the client dispatcher.
     */
    static class ServerRules extends CatoConfig {
        @ConfigField(sync = true)
        public int maxSpeed = 10;
        @ConfigField
        public Mode mode = Mode.FAST;

        ServerRules() { super("config/test/rules.json"); }

        @Override
        protected String getCommandName() { return "rules"; }

        @Override
        protected boolean isClientCommand() { return true; }
    }

    /**
     * Static, so one folder backs the whole class and a config file written by one test is still
     * there for the next.
     */
    @TempDir
    static Path gameDir;
    static final List<String> CHAT = new ArrayList<>();
    static class_310 client;
    static MinecraftServer server;
    static class_3218 overworld;
    static class_3222 steve;
    static class_3222 alex;

    /**
     * JUnit makes a new instance for each test method by default, so this starts empty in every
     * test.
     */
    private final List<Object> got = new ArrayList<>();

    /**
     * The loader and its catoapi entry exist before onInitialize, so the platform queries answer
     * from them; the server, world and players are created afterwards.
     */
    @BeforeAll
    static void startGame() {
        new FabricLoader(gameDir, EnvType.CLIENT, true).getAllMods()
                .add(new ModContainer(new ModMetadata("catoapi", "CatoAPI", "1.1.5")));
        client = new class_310();
        new CatoAPIFabric().onInitialize();
        server = new MinecraftServer();
        overworld = new class_3218(server, new class_5321<>(class_2960.method_60654("overworld")));
        steve = new class_3222(overworld, new class_243(1, 64, 1), "Steve");
        alex = new class_3222(overworld, new class_243(5, 70, 5), "Alex");
        client.field_1766 = server;
        // This method_7353 override copies each message's text into CHAT, which is how tests read
        // command replies.
        client.field_1724 = new class_746(overworld, new class_243(1, 64, 1), "Steve") {
            @Override
            public void method_7353(class_2561 message, boolean overlay) {
                CHAT.add(message.getString());
            }
        };
    }

    @BeforeEach
    void clearChat() {
        CHAT.clear();
    }

    /**
     * Build this after a builder's register() so that command is in the tree; tests that run
     * several commands build it once and reuse it.
     */
    private static CommandDispatcher<class_2168> serverCommands() {
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
        return dispatcher;
    }

    private static CommandDispatcher<FabricClientCommandSource> clientCommands() {
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
        return dispatcher;
    }

    /**
     * A syntax error reaches the caller as CommandSyntaxException, which the tests assert on.
     */
    private static void typeOnClient(String command) throws CommandSyntaxException {
        clientCommands().execute(command, () -> client);
    }

    /**
     * The level decides permission checks, e.g. a level 0 source fails the level-2 give2 command.
     */
    private static class_2168 source(class_3222 player, int level) {
        return new class_2168(player, player.method_19538(), overworld, level, server);
    }

    /**
     * Every folder resolves under gameDir, only catoapi is listed, an unknown mod id throws, and
     * the default config file already holds a uiSounds key.
     */
    @Test
    void startAnswersFromFabricLoaderAndWritesTheDefaultConfig() throws Exception {
        assertTrue(CatoPlatform.isFabric());
        assertEquals(gameDir, CatoPlatform.getGameFolder());
        assertEquals(gameDir.resolve("config"), CatoPlatform.getConfigFolder());
        assertEquals(gameDir.resolve("mods"), CatoPlatform.getModsFolder());
        assertTrue(CatoPlatform.isDevelopmentEnvironment());
        assertEquals("1.21.6", CatoPlatform.getMinecraftVersion());
        assertEquals("1.1.5", CatoPlatform.getMod("catoapi").version());
        assertEquals(List.of("catoapi"), CatoPlatform.getModIds());
        assertThrows(IllegalArgumentException.class, () -> CatoPlatform.getMod("nope"));
        assertTrue(Files.readString(gameDir.resolve("config/CatoAPI/catoapi.json")).contains("\"uiSounds\""));
    }

    /**
     * Show, set, then an unreadable value: "maybe" leaves the field at false from the second
     * command and is reported in chat.
     */
    @Test
    void configCommandShowsSetsAndSavesAndReportsAValueItCannotRead() throws Exception {
        typeOnClient("catoapi uiSounds");
        typeOnClient("catoapi uiSounds false");
        typeOnClient("catoapi uiSounds maybe");

        assertEquals(List.of("uiSounds is true", "uiSounds set to false", "Could not set the value: 'maybe' is not true or false"), CHAT);
        assertFalse(CatoAPIConfig.INSTANCE.uiSounds);
        assertTrue(Files.readString(gameDir.resolve("config/CatoAPI/catoapi.json")).contains("\"uiSounds\": false"));
        CatoAPIConfig.INSTANCE.set("uiSounds", true);
    }

    /**
     * "25" becomes the int 25 and "safe" becomes SAFE; "fast" is not an int, so maxSpeed keeps 25
     * and the third chat line reports it.
     */
    @Test
    void configValuesAreConvertedToTheFieldsTypes() throws Exception {
        ServerRules rules = new ServerRules();
        rules.init();

        typeOnClient("rules maxSpeed 25");
        typeOnClient("rules mode safe");
        typeOnClient("rules maxSpeed fast");

        assertEquals(25, rules.maxSpeed);
        assertEquals(Mode.SAFE, rules.mode);
        assertEquals("Could not set the value: 'fast' is not a valid int", CHAT.get(2));
    }

    /**
     * maxSpeed in the file is a string, so loading keeps the default 10 for it but still reads
     * mode as SAFE, and saving writes SAFE back.
     */
    @Test
    void configLoadKeepsTheFieldsAroundOneItCannotRead() throws Exception {
        Path file = gameDir.resolve("config/test/rules.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"maxSpeed\": \"fast\", \"mode\": \"SAFE\"}");
        ServerRules rules = new ServerRules();
        rules.init();

        assertEquals(10, rules.maxSpeed);
        assertEquals(Mode.SAFE, rules.mode);
        rules.save();
        assertTrue(Files.readString(file).contains("\"mode\": \"SAFE\""));
    }

    @Test
    void serverCommandWithTypedArgsAnOptionalOneAliasAndSubCommand() throws Exception {
        CommandBuilder give = CommandBuilder.create("give2").alias("g2").permissionLevel(2)
                .subCommand("help", sub -> sub.alias("h").executes(source -> got.add("help"))
                        .subCommand("all", all -> all.executes(source -> got.add("help all"))));
        give.addArg(new ArgConfig("target", ArgConfig.ArgType.PLAYER));
        give.addArg(new ArgConfig("item", ArgConfig.ArgType.ITEM));
        give.addArg(new ArgConfig("count", ArgConfig.ArgType.INT, true));
        give.setExecutor((GiveExecutor) (source, target, item, count) -> got.addAll(Arrays.asList(target, item.method_41967(), count)));
        give.register();
        CommandDispatcher<class_2168> commands = serverCommands();

        commands.execute("give2 Alex minecraft:diamond 3", source(steve, 2));
        commands.execute("g2 @s stone", source(steve, 2));
        commands.execute("give2 help", source(steve, 2));
        commands.execute("g2 h all", source(steve, 2));

        assertEquals(Arrays.asList(alex, "minecraft:diamond", 3, steve, "minecraft:stone", null, "help", "help all"), got);
        assertThrows(CommandSyntaxException.class, () -> commands.execute("give2 Alex stone", source(alex, 0)));
        assertThrows(CommandSyntaxException.class, () -> commands.execute("give2 Nobody stone", source(steve, 2)));
    }

    @Test
    void serverCommandParsesEveryOtherArgumentType() throws Exception {
        CommandBuilder every = CommandBuilder.create("every");
        every.entityArg("entity");
        every.entitiesArg("entities");
        every.playersArg("players");
        every.blockPosArg("block");
        every.vec3Arg("pos");
        every.longArg("big");
        every.doubleArg("ratio");
        every.floatArg("speed");
        every.booleanArg("flag");
        every.wordStringArg("word");
        every.stringArg("quoted");
        every.levelArg("level");
        every.idArg("id");
        every.greedyStringArg("rest");
        every.setExecutor((EveryTypeExecutor) (source, entity, entities, players, block, pos, big, ratio, speed, flag, word,
                quoted, level, id, rest) -> got.addAll(Arrays.asList(entity, entities.size(), players.size(), block.toString(),
                pos.toString(), big, ratio, speed, flag, word, quoted, level, id.toString(), rest)));
        every.register();

        serverCommands().execute("every Alex @e @a ~1 ~ -2.5 1.5 ~ ~-4 9000000000 0.25 2.5 true north \"two words\" "
                + "minecraft:overworld mymod:thing the rest", source(steve, 0));

        assertEquals(Arrays.asList(alex, 2, 2, "BlockPos{x=2, y=64, z=-3}", "(1.5, 64.0, -3.0)", 9000000000L, 0.25, 2.5f, true,
                "north", "two words", overworld, "mymod:thing", "the rest"), got);
    }

    /**
     * "slow" is no constant, so parsing fails with "Invalid value: slow"; with nothing typed the
     * suggestions are both constants in lower case.
     */
    @Test
    void serverCommandEnumArgIsSuggestedConvertedAndAnUnknownValueIsAnError() throws Exception {
        CommandBuilder.create("speed").enumArg("mode", Mode.class).executes((source, mode) -> got.add(mode)).register();
        CommandDispatcher<class_2168> commands = serverCommands();

        commands.execute("speed SAFE", source(steve, 0));
        CommandSyntaxException error = assertThrows(CommandSyntaxException.class, () -> commands.execute("speed slow", source(steve, 0)));

        assertEquals(List.of(Mode.SAFE), got);
        assertEquals("Invalid value: slow", error.getMessage());
        assertEquals(List.of("fast", "safe"), commands.getCompletionSuggestions(commands.parse("speed ", source(steve, 0))).join().getList());
    }

    /**
     * permissionLevel(3) rejects a level-2 source, and requires rejects steve even at level 4, so
     * a high level does not bypass the predicate.
     */
    @Test
    void serverCommandPermissionLevelsAndRequires() throws Exception {
        CommandBuilder.create("op3").permissionLevel(3).executes(source -> got.add("op3")).register();
        CommandBuilder.create("alexonly").requires(source -> source.method_44023() == alex).executes(source -> got.add("alex")).register();
        CommandDispatcher<class_2168> commands = serverCommands();

        assertThrows(CommandSyntaxException.class, () -> commands.execute("op3", source(steve, 2)));
        assertThrows(CommandSyntaxException.class, () -> commands.execute("alexonly", source(steve, 4)));
        commands.execute("op3", source(steve, 4));
        commands.execute("alexonly", source(alex, 0));

        assertEquals(List.of("op3", "alex"), got);
    }

    /**
     * The optional enum gives null when left out ("Steve null"), and "view m reset" reaches the
     * nested subcommand through the alias m. The suggestions are filtered to those starting with
     * "s", leaving only "safe".
     */
    @Test
    void clientCommandTypedArgsOptionalEnumErrorAndSuggestions() throws Exception {
        CatoClientCommands.create("look").enumArg("mode", Mode.class, true)
                .executes((source, mode) -> got.add(source.getPlayer().method_5477().getString() + " " + mode)).register();
        CatoClientCommands.create("view").subCommand("mode", mode -> mode.alias("m")
                .subCommand("reset", reset -> reset.executes(source -> got.add("reset")))).register();

        typeOnClient("look fast");
        typeOnClient("look");
        typeOnClient("view m reset");
        CommandSyntaxException error = assertThrows(CommandSyntaxException.class, () -> typeOnClient("look far"));

        assertEquals(List.of("Steve FAST", "Steve null", "reset"), got);
        assertEquals("Invalid value: far", error.getMessage());
        CommandDispatcher<FabricClientCommandSource> commands = clientCommands();
        assertEquals(List.of("safe"), filter(commands.getCompletionSuggestions(commands.parse("look s", () -> client)).join().getList(), "s"));
    }

    private static List<String> filter(List<String> suggestions, String typed) {
        return suggestions.stream().filter(s -> s.startsWith(typed)).toList();
    }

    /**
     * The first child is a text box set to "false" and the second a button whose press saves the
     * value and returns to parent.
     */
    @Test
    void modMenuOpensTheConfigScreenWhichEditsAndSaves() throws Exception {
        class_437 parent = new class_437(class_2561.method_43470("mods")) { };
        client.method_1507(new CatoModMenuIntegration().getModConfigScreenFactory().create(parent));
        class_437 screen = client.field_1755;

        ((class_342) screen.method_25396().get(0)).method_1852("false");
        ((class_4185) screen.method_25396().get(1)).method_25306();

        assertSame(parent, client.field_1755);
        assertFalse(CatoAPIConfig.INSTANCE.uiSounds);
        assertTrue(Files.readString(gameDir.resolve("config/CatoAPI/catoapi.json")).contains("\"uiSounds\": false"));
        CatoAPIConfig.INSTANCE.set("uiSounds", true);
    }

    /**
     * Both handlers see text "hi" and times 2; the expected list fixes the order and the number of
     * handler calls across the four sends.
     */
    @Test
    void packetsTravelBothWaysToTheirHandlersWithTheirFields() {
        CatoNetwork.register(NotePacket.class);
        NotePacket note = new NotePacket();
        note.text = "hi";
        note.times = 2;

        CatoNetwork.sendToServer(note);
        CatoNetwork.sendToPlayer(steve, note);
        CatoNetwork.sendToPlayer(alex, note);
        CatoNetwork.sendToAllPlayers(List.of(steve, alex), note);

        assertEquals(List.of("hi x2 on server from Steve", "hi x2 on client", "hi x2 on client"), NotePacket.RECEIVED);
    }

    /**
     * maxSpeed takes 333 from the packet while mode keeps its local value despite "OTHER", and
     * disconnecting restores the local speed. After a second sync, setting maxSpeed to 7 locally
     * means the next disconnect keeps 7 instead of restoring.
     */
    @Test
    void syncedConfigValuesApplyOnTheClientAndAreRestoredOnQuit() throws Exception {
        ServerRules rules = new ServerRules();
        rules.init();
        int localSpeed = rules.maxSpeed;
        Mode localMode = rules.mode;

        CatoNetwork.sendToPlayer(steve, new ConfigSyncPacket("rules", "{\"maxSpeed\": 333, \"mode\": \"OTHER\"}"));
        assertEquals(333, rules.maxSpeed);
        assertEquals(localMode, rules.mode);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), client);

        assertEquals(localSpeed, rules.maxSpeed);
        CatoNetwork.sendToPlayer(steve, new ConfigSyncPacket("rules", "{\"maxSpeed\": 333}"));
        rules.set("maxSpeed", 7);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), client);
        assertEquals(7, rules.maxSpeed);
    }

    /**
     * The first PRE listener interrupts only for nether, so that call stops before "second" is
     * added; overworld passes both, adding "second" once. DETONATE is a loop event, so both
     * listeners run: 2 for the two entities, then "also".
     */
    @Test
    void explosionPreStopsAtTheFirstInterruptAndDetonateReachesEveryListener() {
        class_1937 nether = new class_3218(server, new class_5321<>(class_2960.method_60654("the_nether")));
        ExplosionEvent.PRE.register((world, explosion) -> world == nether ? EventResult.interrupt() : EventResult.pass());
        ExplosionEvent.PRE.register((world, explosion) -> {
            got.add("second");
            return EventResult.pass();
        });
        ExplosionEvent.DETONATE.register((world, explosion, entities) -> got.add(entities.size()));
        ExplosionEvent.DETONATE.register((world, explosion, entities) -> got.add("also"));

        assertTrue(ExplosionEvent.PRE.invoker().process(nether, new class_9892()).interrupts());
        assertFalse(ExplosionEvent.PRE.invoker().process(overworld, new class_9892()).interrupts());
        ExplosionEvent.DETONATE.invoker().process(overworld, new class_9892(), List.of(steve, alex));

        assertEquals(List.of("second", 2, "also"), got);
    }

    /**
     * Texture 7 gets the id "catoapi:tex_" plus 7, registered so the client's lookup returns GL id
     * 7; asking again returns the same object, and texture 0 gives null.
     */
    @Test
    void rawTextureIdsBecomeRegisteredResourceLocations() {
        class_2960 id = CatoId.getOrCreateTextureIdentifier(7, 16, 16, "catoapi:tex_");

        assertEquals("catoapi:tex_7", id.toString());
        assertEquals(7, client.method_1531().method_4619(id).method_71659().texture().getGlId());
        assertSame(id, CatoId.getOrCreateTextureIdentifier(7, 16, 16, "catoapi:tex_"));
        assertNull(CatoId.getOrCreateTextureIdentifier(0, 16, 16, "catoapi:tex_"));
    }
}
