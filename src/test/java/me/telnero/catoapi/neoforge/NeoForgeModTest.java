/*
 * Boots the NeoForge side of the mod once against an in-memory client, integrated server,
 * overworld and a server player named Steve, then drives each feature through the events the game
 * would post. constructMod builds the mod container and constructs the entry point on the
 * container's bus. It also registers the test packet before it posts the payload registration
 * event, and the network test depends on that order. The command helpers post fresh registration
 * events into new dispatchers, which collect every builder registered so far. Static state such as
 * the shared config instance outlives each test, so tests that change uiSounds set it back to
 * true.
 */
package me.telnero.catoapi.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import me.telnero.catoapi.command.CatoClientCommands_neoforge;
import me.telnero.catoapi.command.builder.CommandBuilder_neoforge;
import me.telnero.catoapi.config.CatoAPIConfig_neoforge;
import me.telnero.catoapi.config.CatoConfig_neoforge;
import me.telnero.catoapi.config.annotation.ConfigField;
import me.telnero.catoapi.config.packet.ConfigSyncPacket_neoforge;
import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.types.common.ExplosionEvent_neoforge;
import me.telnero.catoapi.gui.CatoId_neoforge;
import me.telnero.catoapi.network.CatoNetwork_neoforge;
import me.telnero.catoapi.network.PacketContext_neoforge;
import me.telnero.catoapi.platform.CatoPlatform_neoforge;
import me.telnero.catoapi.spigot.network.annotation.CatoPacket;
import me.telnero.catoapi.spigot.network.annotation.PacketHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ServerExplosion;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforgespi.language.IModInfo;
import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The NeoForge mod constructed once by its {@code @Mod} class, on a client with an integrated server. */
class NeoForgeModTest {

    enum Mode { FAST, SAFE, IDLE }

    /**
     * Packet that travels both ways in the network test; its handler records the text and the side
     * that received it.
     */
    @CatoPacket(id = "test:note")
    static class NotePacket {
        static final List<String> RECEIVED = new ArrayList<>();
        String text;

        @PacketHandler
        static void onReceive(NotePacket packet, PacketContext_neoforge context) {
            // On the server the context carries the sender, so a packet sent from the client
            // records "hi on server from Steve".
            RECEIVED.add(packet.text + (context.isClient() ? " on client" : " on server from " + context.getPlayer().getName().getString()));
        }
    }

    /**
     * Config whose maxSpeed is marked for sync, so a value from the server can replace it on the
     * client until logout.
     */
    static class ServerRules extends CatoConfig_neoforge {
        @ConfigField(sync = true)
        public int maxSpeed = 10;

        ServerRules() { super("config/test/rules.json"); }
    }

    @TempDir
    static Path gameDir;
    /**
     * Chat lines shown to the local player, captured by the overridden chat method and cleared
     * before each test.
     */
    static final List<String> CHAT = new ArrayList<>();
    static ModContainer container;
    static Minecraft client;
    static MinecraftServer server;
    static ServerLevel overworld;
    static ServerPlayer steve;

    /**
     * Results that executors and listeners add; JUnit makes a new test instance per method, so
     * this starts empty in each test.
     */
    private final List<Object> got = new ArrayList<>();

    @BeforeAll
    static void constructMod() {
        // Roots FML's game paths at the temp folder, which is why the config folder is expected to
        // be gameDir/config.
        FMLPaths.loadAbsolutePaths(gameDir);
        // A client dist with production off makes the platform report a development environment,
        // as the first test checks.
        FMLEnvironment.dist = Dist.CLIENT;
        FMLEnvironment.production = false;
        container = new ModContainer(new IModInfo() {
            public String getModId() { return "catoapi"; }

            public String getDisplayName() { return "CatoAPI"; }

            public ArtifactVersion getVersion() { return new DefaultArtifactVersion("1.1.5"); }
        });
        // The container is listed before the mod is constructed, so lookups by id such as
        // getMod("catoapi") can find it.
        ModList.get().addContainer(container);
        client = new Minecraft();
        // Constructing the entry point is the start the first test checks; by then catoapi.json
        // exists with its defaults.
        new CatoAPINeoForge(container.getEventBus(), container);
        // Registered before the payload event below is posted, which is the order the packet test
        // relies on.
        CatoNetwork_neoforge.register(NotePacket.class);
        container.getEventBus().post(new RegisterPayloadHandlersEvent());
        server = new MinecraftServer();
        overworld = new ServerLevel(server, new ResourceKey<>(ResourceLocation.parse("overworld")));
        steve = new ServerPlayer(overworld, new Vec3(1, 64, 1), "Steve");
        client.singleplayerServer = server;
        // Overriding displayClientMessage captures the replies the config command sends to the
        // player.
        client.player = new LocalPlayer(overworld, new Vec3(1, 64, 1), "Steve") {
            @Override
            public void displayClientMessage(Component message, boolean overlay) {
                CHAT.add(message.getString());
            }
        };
    }

    @BeforeEach
    void clearChat() {
        CHAT.clear();
    }

    /**
     * Each call builds a new dispatcher, and posting the event fills it with every server command
     * registered up to this point.
     */
    private static CommandDispatcher<CommandSourceStack> serverCommands() {
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        return dispatcher;
    }

    /**
     * Same for client commands; the source is the local player at permission level 0, with no
     * level and no server.
     */
    private static void typeOnClient(String command) throws CommandSyntaxException {
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(dispatcher));
        dispatcher.execute(command, new CommandSourceStack(client.player, client.player.position(), null, 0, null));
    }

    /**
     * Steve as a source at the given permission level, so tests can check permission gates.
     */
    private static CommandSourceStack source(int level) {
        return new CommandSourceStack(steve, steve.position(), overworld, level, server);
    }

    @Test
    void startAnswersFromFmlAndWritesTheDefaultConfig() throws Exception {
        assertTrue(CatoPlatform_neoforge.isNeoForge());
        assertFalse(CatoPlatform_neoforge.isFabric());
        assertEquals(gameDir.toAbsolutePath().normalize().resolve("config"), CatoPlatform_neoforge.getConfigFolder());
        assertTrue(CatoPlatform_neoforge.isDevelopmentEnvironment());
        assertEquals("1.21.6", CatoPlatform_neoforge.getMinecraftVersion());
        assertEquals("1.1.5", CatoPlatform_neoforge.getMod("catoapi").version());
        // The default config is written under the CatoAPI subfolder of the config folder.
        assertTrue(Files.readString(gameDir.resolve("config/CatoAPI/catoapi.json")).contains("\"uiSounds\""));
    }

    @Test
    void serverCommandReachesItsExecutorAndRefusesALowLevel() throws Exception {
        // speed needs level 2 and parses its argument as a Mode without regard to case, so "speed
        // safe" yields SAFE.
        CommandBuilder_neoforge.create("speed").permissionLevel(2).enumArg("mode", Mode.class)
                .executes((source, mode) -> got.add(mode)).register();
        // The alias m stands for mode, so "gear m reset" reaches the nested executor; gear sets no
        // level, so a level 0 source can run it.
        CommandBuilder_neoforge.create("gear").subCommand("mode", mode -> mode.alias("m")
                .subCommand("reset", reset -> reset.executes(source -> got.add("reset")))).register();
        CommandDispatcher<CommandSourceStack> commands = serverCommands();

        commands.execute("speed safe", source(2));
        commands.execute("gear m reset", source(0));
        // An unknown constant fails during parsing, before any executor runs, so got ends up with
        // only two entries.
        CommandSyntaxException error = assertThrows(CommandSyntaxException.class, () -> commands.execute("speed slow", source(2)));

        assertEquals(List.of(Mode.SAFE, "reset"), got);
        assertEquals("Invalid value: slow", error.getMessage());
        // A level 0 source is below the level 2 required by speed, so Brigadier's requirement
        // rejects the dispatch.
        assertThrows(CommandSyntaxException.class, () -> commands.execute("speed fast", source(0)));
        Locale locale = Locale.getDefault();
        // A default-locale lowercase of IDLE under tr-TR gives a dotless ı, so this checks that
        // suggestions stay plain; finally restores the locale for later tests.
        Locale.setDefault(Locale.forLanguageTag("tr-TR"));
        try {
            assertEquals(List.of("fast", "safe", "idle"), commands.getCompletionSuggestions(commands.parse("speed ", source(2))).join().getList());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    void clientCommandReachesItsExecutorWithTheLocalPlayer() throws Exception {
        // The true makes times optional: typing "ping" alone runs the executor with null, as the
        // expected "Steve null" shows.
        CatoClientCommands_neoforge.create("ping").intArg("times", true)
                .executes((source, times) -> got.add(source.getPlayer().getName().getString() + " " + times)).register();
        CatoClientCommands_neoforge.create("view").subCommand("mode", mode -> mode.alias("m")
                .subCommand("reset", reset -> reset.executes(source -> got.add("reset")))).register();

        typeOnClient("ping 3");
        typeOnClient("ping");
        typeOnClient("view m reset");

        assertEquals(List.of("Steve 3", "Steve null", "reset"), got);
    }

    @Test
    void configCommandShowsSetsAndSavesAndReportsAValueItCannotRead() throws Exception {
        // The three lines read the value, set it, and fail to parse a non-boolean; each reply
        // reaches CHAT.
        typeOnClient("catoapi uiSounds");
        typeOnClient("catoapi uiSounds false");
        typeOnClient("catoapi uiSounds maybe");

        assertEquals(List.of("uiSounds is true", "uiSounds set to false", "Could not set the value: 'maybe' is not true or false"), CHAT);
        assertTrue(Files.readString(gameDir.resolve("config/CatoAPI/catoapi.json")).contains("\"uiSounds\": false"));
        // Puts the shared instance back so later tests start from true.
        CatoAPIConfig_neoforge.INSTANCE.set("uiSounds", true);
    }

    @Test
    void modListConfigButtonOpensTheScreenWhichEditsAndSaves() {
        Screen parent = new Screen(Component.literal("mods")) { };
        // The screen comes from the factory the mod registered as a container extension, with the
        // mod list screen as its parent.
        client.setScreen(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, parent));

        ((EditBox) client.screen.children().get(0)).setValue("false");
        ((Button) client.screen.children().get(1)).onPress();

        // Pressing the button saved the text box's value and returned to the parent screen.
        assertSame(parent, client.screen);
        assertFalse(CatoAPIConfig_neoforge.INSTANCE.uiSounds);
        CatoAPIConfig_neoforge.INSTANCE.set("uiSounds", true);
    }

    @Test
    void packetsRegisteredBeforeThePayloadEventTravelBothWays() {
        NotePacket note = new NotePacket();
        note.text = "hi";

        CatoNetwork_neoforge.sendToServer(note);
        CatoNetwork_neoforge.sendToPlayer(steve, note);

        // Both sends are handled at once and in send order, the first on the server with Steve as
        // sender and the second on the client.
        assertEquals(List.of("hi on server from Steve", "hi on client"), NotePacket.RECEIVED);
    }

    @Test
    void syncedConfigValuesApplyOnTheClientAndAreRestoredOnLoggingOut() {
        ServerRules rules = new ServerRules();
        // init runs before the sync below, which targets this config by the name rules.
        rules.init();

        CatoNetwork_neoforge.sendToPlayer(steve, new ConfigSyncPacket_neoforge("rules", "{\"maxSpeed\": 3}"));
        assertEquals(3, rules.maxSpeed);
        // Logging out restores the value the client had before the sync, 10 here.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(client.player));

        assertEquals(10, rules.maxSpeed);
        CatoNetwork_neoforge.sendToPlayer(steve, new ConfigSyncPacket_neoforge("rules", "{\"maxSpeed\": 3}"));
        // A local set after a sync survives logout, so 7 stays instead of reverting to 10 or to
        // the synced 3.
        rules.set("maxSpeed", 7);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(client.player));
        assertEquals(7, rules.maxSpeed);
    }

    @Test
    void explosionStartIsCancelledOnlyWhenPreInterruptsAndDetonateIsForwarded() {
        ServerExplosion guarded = new ServerExplosion();
        // PRE interrupts only for guarded, so only that Start event should end up cancelled.
        ExplosionEvent_neoforge.PRE.register((level, explosion) -> explosion == guarded ? EventResult.interrupt() : EventResult.pass());
        // DETONATE receives the affected entity list as posted, so got holds one list containing
        // Steve.
        ExplosionEvent_neoforge.DETONATE.register((level, explosion, entities) -> got.add(entities));

        ExplosionEvent.Start onGuarded = NeoForge.EVENT_BUS.post(new ExplosionEvent.Start(overworld, guarded));
        ExplosionEvent.Start onOther = NeoForge.EVENT_BUS.post(new ExplosionEvent.Start(overworld, new ServerExplosion()));
        NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(overworld, guarded, List.of(steve)));

        assertTrue(onGuarded.isCanceled());
        assertFalse(onOther.isCanceled());
        assertEquals(List.of(List.of(steve)), got);
    }

    @Test
    void rawTextureIdsBecomeRegisteredResourceLocations() {
        // The id is the prefix followed by the raw id, catoapi:tex_ and 9 giving catoapi:tex_9,
        // and the texture manager then knows it under GL id 9.
        ResourceLocation id = CatoId_neoforge.getOrCreateTextureIdentifier(9, 16, 16, "catoapi:tex_");

        assertEquals("catoapi:tex_9", id.toString());
        assertEquals(9, client.getTextureManager().getTexture(id).getTextureView().texture().getGlId());
        // A negative raw id yields null.
        assertNull(CatoId_neoforge.getOrCreateTextureIdentifier(-1, 16, 16, "catoapi:tex_"));
    }
}
