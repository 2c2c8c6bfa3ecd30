/*
 * Exercises the Bukkit side against an in-memory server. Each test makes a new server with one
 * world and an online player, Steve, whose outgoing plugin messages are collected in toClient. The
 * plugin is then loaded and enabled, and it is disabled after the test. Tests post Bukkit events
 * through the plugin manager and check that the API's own events fire, cancel or are skipped.
 * Other tests check that packets survive the serializer and the plugin channel, that configs load,
 * reload and sync, that both command builders refuse bad enum values, and that license files are
 * found and read.
 */
package me.telnero.catoapi.spigot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import me.telnero.catoapi.spigot.command.CatoCommands_spigot;
import me.telnero.catoapi.spigot.command.CommandBuilder;
import me.telnero.catoapi.spigot.config.CatoConfig_spigot;
import me.telnero.catoapi.spigot.config.annotation.ConfigField;
import me.telnero.catoapi.spigot.config.packet.ConfigSyncPacket;
import me.telnero.catoapi.spigot.event.EventResult;
import me.telnero.catoapi.spigot.event.types.BlockEvent;
import me.telnero.catoapi.spigot.event.types.EntityEvent;
import me.telnero.catoapi.spigot.event.types.InteractionEvent;
import me.telnero.catoapi.spigot.event.types.LifecycleEvent;
import me.telnero.catoapi.spigot.event.types.TickEvent;
import me.telnero.catoapi.spigot.license.CatoLicense;
import me.telnero.catoapi.spigot.network.CatoNetwork;
import me.telnero.catoapi.spigot.network.PacketContext;
import me.telnero.catoapi.spigot.network.annotation.CatoPacket;
import me.telnero.catoapi.spigot.network.annotation.PacketHandler;
import me.telnero.catoapi.spigot.network.internal.PacketSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRegisterChannelEvent;
import org.bukkit.event.server.ServerLoadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpigotPluginTest {

    enum Mode { FAST, SAFE }

    /**
     * Packet with one field of each supported kind, used both for channel delivery and for the
     * serializer round trip; its handler records the text and the sender's name.
     */
    @CatoPacket(id = "test:ping")
    static class PingPacket {
        static final List<Object> RECEIVED = new ArrayList<>();
        int i; long l; boolean b; double d; float f; short s; byte by; char c;
        String text; Integer boxed; Mode mode; String missing;
        /**
         * transient keeps this field out of the encoding, so a decoded packet keeps its
         * initializer.
         */
        transient String notSent = "local";

        @PacketHandler
        static void onPing(PingPacket packet, PacketContext context) {
            RECEIVED.add(packet.text + " from " + context.getPlayer().getName());
        }
    }

    /**
     * Only maxPlayers is marked for sync; motd is loaded and saved but never sent.
     */
    static class GameConfig extends CatoConfig_spigot {
        @ConfigField(sync = true)
        public int maxPlayers = 8;
        @ConfigField
        public String motd = "hello";
        /**
         * Counts onReload calls; the load tests expect one per load, including a load that fails.
         */
        int reloads;

        GameConfig(String path) { super(path); }

        @Override
        protected void onReload() { reloads++; }
    }

    /**
     * A new temp folder per test, for config and license files.
     */
    @TempDir
    Path dir;

    private final List<String> fired = new ArrayList<>();
    /**
     * Raw plugin messages sent to Steve, in send order, as captured by his connection.
     */
    private final List<byte[]> toClient = new ArrayList<>();
    private Server server;
    private World world;
    private Player steve;
    private JavaPlugin plugin;

    @BeforeEach
    void startPlugin() {
        server = new Server();
        // Points the static Bukkit API at this test's server before the plugin loads.
        Bukkit.setServer(server);
        world = new World("world");
        server.getWorlds().add(world);
        steve = new Player("Steve", new Location(world, 1, 64, 1));
        // Every message the plugin sends to Steve lands in toClient.
        steve.setConnection((channel, player, message) -> toClient.add(message));
        server.getOnlinePlayers().add(steve);
        plugin = new CatoAPI_spigot();
        plugin.onLoad();
        plugin.onEnable();
    }

    @AfterEach
    void stopPlugin() {
        plugin.onDisable();
    }

    @Test
    void startFiresLifecycleAndTickEventsAndStopFiresStopping() {
        // Stops the running plugin so that the listeners registered below see a complete start.
        plugin.onDisable();
        LifecycleEvent.SERVER_BEFORE_START.register(s -> fired.add("before start"));
        LifecycleEvent.SETUP.register(() -> fired.add("setup"));
        LifecycleEvent.SERVER_STARTED.register(s -> fired.add("started"));
        TickEvent.SERVER_PRE.register(s -> fired.add("tick"));
        TickEvent.PLAYER_POST.register(p -> fired.add("tick " + p.getName()));
        LifecycleEvent.SERVER_STOPPED.register(s -> fired.add("stopped"));

        startPlugin();
        // ServerLoadEvent fires SERVER_STARTED, and one scheduler tick fires the server tick and
        // then each player's tick, here only Steve's.
        server.getPluginManager().callEvent(new ServerLoadEvent());
        server.getScheduler().tick();
        // Disabling fires SERVER_STOPPED; stopPlugin then disables the plugin again after the
        // test.
        plugin.onDisable();

        assertEquals(List.of("before start", "setup", "started", "tick", "tick Steve", "stopped"), fired);
    }

    @Test
    void paperStartForwardsEventsThroughTheSpigotListener() {
        plugin.onDisable();
        // A fresh server holds only the Paper plugin, so a break seen here came through that
        // plugin's listener.
        server = new Server();
        Bukkit.setServer(server);
        plugin = new me.telnero.catoapi.paper.CatoAPI();
        plugin.onLoad();
        plugin.onEnable();
        Block block = new Block(new Location(world, 5, 5, 5), Material.STONE);
        BlockEvent.BREAK.register((player, b) -> {
            if (b == block) fired.add("break");
            return EventResult.pass();
        });

        server.getPluginManager().callEvent(new BlockBreakEvent(block, steve));

        assertEquals(List.of("break"), fired);
    }

    @Test
    void anInterruptingListenerCancelsTheBukkitEventAndCancelledEventsAreSkipped() {
        Block guarded = new Block(new Location(world, 0, 0, 0), Material.STONE);
        // Snapshot of the invoker before registering; the last assert shows the same invoker is
        // still in place afterwards.
        Set<Object> invokers = new HashSet<>(List.of(BlockEvent.BREAK.invoker()));
        BlockEvent.BREAK.register((player, block) -> {
            fired.add("seen");
            return block == guarded ? EventResult.interrupt() : EventResult.pass();
        });
        BlockBreakEvent onGuarded = new BlockBreakEvent(guarded, steve);
        BlockBreakEvent onOther = new BlockBreakEvent(new Block(new Location(world, 1, 0, 0), Material.STONE), steve);
        BlockBreakEvent alreadyCancelled = new BlockBreakEvent(guarded, steve);
        // Listeners skip events that are already cancelled, so this third call adds no "seen".
        alreadyCancelled.setCancelled(true);

        server.getPluginManager().callEvent(onGuarded);
        server.getPluginManager().callEvent(onOther);
        server.getPluginManager().callEvent(alreadyCancelled);

        assertTrue(onGuarded.isCancelled());
        assertFalse(onOther.isCancelled());
        // Two entries, not three, because the pre-cancelled event never reached the API listener.
        assertEquals(List.of("seen", "seen"), fired);
        assertTrue(invokers.contains(BlockEvent.BREAK.invoker()));
    }

    @Test
    void rightClickingABlockWithAnItemFiresBothEventsAndOnlyFarmlandIsTrampled() {
        Block farmland = new Block(new Location(world, 0, 63, 0), Material.FARMLAND);
        InteractionEvent.RIGHT_CLICK_BLOCK.register((player, block) -> {
            fired.add("block " + block.getType());
            return EventResult.pass();
        });
        InteractionEvent.RIGHT_CLICK_ITEM.register((player, item) -> {
            fired.add("item " + item.getType());
            return EventResult.pass();
        });
        InteractionEvent.FARMLAND_TRAMPLE.register((w, block, fallDistance, entity) -> {
            fired.add("trample " + block.getType());
            return EventResult.interrupt();
        });
        // A PHYSICAL action on a pressure plate must not count as trampling, even though the
        // trample listener interrupts.
        PlayerInteractEvent onPlate = new PlayerInteractEvent(steve, Action.PHYSICAL, null,
                new Block(new Location(world, 2, 63, 0), Material.STONE_PRESSURE_PLATE));

        // A right click on a block while holding bread fires the block event and then the item
        // event; the PHYSICAL action on farmland that follows fires the trample event.
        server.getPluginManager().callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, new ItemStack(Material.BREAD, 1), farmland));
        server.getPluginManager().callEvent(new PlayerInteractEvent(steve, Action.PHYSICAL, null, farmland));
        server.getPluginManager().callEvent(onPlate);

        assertEquals(List.of("block FARMLAND", "item BREAD", "trample FARMLAND"), fired);
        assertFalse(onPlate.isCancelled());
    }

    @Test
    void movingIntoAnotherSectionFiresEnterSection() {
        // Sections are 16 blocks a side: each coordinate is floor-divided by 16.
        EntityEvent.ENTER_SECTION.register((entity, x, y, z, px, py, pz) -> {
            if (entity == steve) fired.add(x + "," + y + "," + z + " from " + px + "," + py + "," + pz);
        });

        // Steve stands at 1,64,1, which is section 0,4,0; 15.9,79,0 floors to 0,4,0 as well (79/16
        // is 4.9), so nothing fires.
        server.getPluginManager().callEvent(new PlayerMoveEvent(steve, steve.getLocation(), new Location(world, 15.9, 79, 0)));
        // 16,64,-1 gives section 1,4,-1 because -1/16 floors to -1, so one event fires with the
        // previous section 0,4,0.
        server.getPluginManager().callEvent(new PlayerMoveEvent(steve, steve.getLocation(), new Location(world, 16, 64, -1)));

        assertEquals(List.of("1,4,-1 from 0,4,0"), fired);
    }

    @Test
    void aPacketReceivedOnItsChannelReachesItsHandlerAndOneSentReachesThePlayer() throws Exception {
        // Registering the class binds its channel id test:ping to its handler.
        CatoNetwork.registerPacket(PingPacket.class);
        PingPacket ping = new PingPacket();
        ping.text = "hi";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PacketSerializer.encode(new DataOutputStream(bytes), ping);

        // The bytes arrive as if Steve had sent them on test:ping, so the handler's context names
        // Steve.
        server.getMessenger().dispatchIncomingMessage(steve, "test:ping", bytes.toByteArray());
        // Sending to Steve goes through his connection into toClient, and the first captured
        // message decodes back to the same text.
        CatoNetwork.sendToPlayer(steve, ping);

        assertEquals(List.of("hi from Steve"), PingPacket.RECEIVED);
        assertEquals("hi", decode(toClient.get(0), PingPacket.class).text);
    }

    @Test
    void serializerRoundTripsEachFieldType() throws Exception {
        PingPacket ping = new PingPacket();
        // 1L << 40 needs a long, 300 needs more than a byte, and é and 日本 exercise non-ASCII text.
        ping.i = -7; ping.l = 1L << 40; ping.b = true; ping.d = 2.5; ping.f = 1.25f; ping.s = 300; ping.by = -2;
        ping.c = 'é'; ping.text = "日本"; ping.boxed = 42; ping.mode = Mode.SAFE; ping.notSent = "changed";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PacketSerializer.encode(new DataOutputStream(bytes), ping);

        PingPacket back = decode(bytes.toByteArray(), PingPacket.class);

        assertEquals(List.of(-7, 1L << 40, true, 2.5, 1.25f, (short) 300, (byte) -2, 'é', "日本", 42, Mode.SAFE),
                List.of(back.i, back.l, back.b, back.d, back.f, back.s, back.by, back.c, back.text, back.boxed, back.mode));
        // A field left null decodes as null.
        assertEquals(null, back.missing);
        // The transient field is not sent, so it keeps "local" instead of "changed".
        assertEquals("local", back.notSent);
    }

    @Test
    void aPlayerRegisteringConfigSyncIsSentEachSyncedConfig() throws Exception {
        GameConfig config = new GameConfig(dir.resolve("game.json").toString());
        config.load();
        // Changed after load without saving; the assertions below show that the sync sends the
        // current field value.
        config.maxPlayers = 20;

        // Registering the config sync channel makes the plugin send Steve sync data; the test
        // reads the last message sent.
        server.getPluginManager().callEvent(new PlayerRegisterChannelEvent(steve, "catoapi:config_sync"));

        ConfigSyncPacket sync = decode(toClient.get(toClient.size() - 1), ConfigSyncPacket.class);
        assertEquals("game", sync.configName);
        // Only the synced field appears, as compact JSON, so motd is left out.
        assertEquals("{\"maxPlayers\":20}", sync.values);
    }

    @Test
    void configIsCreatedWithDefaultsThenLoadedAndReloadFollowsEachLoad() throws Exception {
        Path file = dir.resolve("sub/game.json");
        GameConfig config = new GameConfig(file.toString());
        // The first load finds no file, creates sub/ and writes the defaults, and still calls
        // onReload.
        config.load();
        assertTrue(Files.readString(file).contains("\"motd\": \"hello\""));

        Files.writeString(file, "{\"maxPlayers\": 3, \"motd\": \"hi\"}");
        config.load();

        assertEquals(3, config.maxPlayers);
        assertEquals("hi", config.motd);
        // Two loads led to two reloads.
        assertEquals(2, config.reloads);
    }

    @Test
    void aBrokenConfigFileIsLoggedAndKeepsTheDefaults() throws Exception {
        Path file = dir.resolve("game.json");
        // The JSON is cut off after a colon, so parsing fails.
        Files.writeString(file, "{\"motd\": \"hi\", \"maxPlayers\": ");
        List<String> logged = new ArrayList<>();
        Bukkit.getLogger().addHandler(new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        });
        GameConfig config = new GameConfig(file.toString());

        config.load();

        // The defaults remain, even for motd, which comes before the break in the file, and
        // onReload still ran once.
        assertEquals(List.of(8, "hello", 1), List.of(config.maxPlayers, config.motd, config.reloads));
        // The log message begins with the file path; if the assert fails, its message shows what
        // was logged.
        assertTrue(logged.stream().anyMatch(message -> message.startsWith("Could not load config " + file)), logged.toString());
    }

    @Test
    void anInvalidEnumValueIsAnsweredToThePlayerAndNotExecutedByEitherBuilder() {
        List<Mode> got = new ArrayList<>();
        // The Spigot builder and the Paper builder get the same bad input.
        CatoCommands_spigot.create("mode").enumArg("mode", Mode.class).executes((sender, mode) -> got.add(mode)).register();
        CommandBuilder.create("papermode").enumArg("mode", Mode.class).executes((sender, mode) -> got.add(mode)).register();

        Bukkit.dispatchCommand(steve, "mode slow");
        Bukkit.dispatchCommand(steve, "papermode slow");

        assertTrue(got.isEmpty());
        // Each builder answers the sender with the same message and never calls its executor.
        assertEquals(List.of("Invalid enum value «slow»", "Invalid enum value «slow»"), steve.getMessages());
    }

    @Test
    void licenseIsReadFromItsFileCheckedOnReloadAndStaysInvalid() throws Exception {
        Files.writeString(dir.resolve("license.json"), "{\"license\": \"ABCD-1234\"}");
        // A latch waits up to 20 seconds for the refusal, since it may be logged after load
        // returns.
        CountDownLatch refused = new CountDownLatch(1);
        Bukkit.getLogger().addHandler(new Handler() {
            @Override public void publish(LogRecord record) {
                if (record.getMessage().contains("Invalid or unregistered license for: mymod")) refused.countDown();
            }
            @Override public void flush() { }
            @Override public void close() { }
        });
        CatoLicense license = new CatoLicense(dir.toString(), "mymod");

        license.load();

        // load read the key from license.json in the given folder.
        assertEquals("ABCD-1234", license.license);
        assertTrue(refused.await(20, TimeUnit.SECONDS));
        assertFalse(license.isValid());
    }

    @Test
    void licensePathResolvesToAJsonFile() {
        // A path ending in .json is used as the file itself, while a path ending in a separator or
        // naming a folder gets license.json inside.
        new CatoLicense(dir.resolve("named.json").toString(), "a").save();
        new CatoLicense(dir + "/", "b").save();
        new CatoLicense(dir.resolve("folder").toString(), "c").save();

        assertTrue(Files.exists(dir.resolve("named.json")));
        assertTrue(Files.exists(dir.resolve("license.json")));
        assertTrue(Files.exists(dir.resolve("folder/license.json")));
    }

    /**
     * Decodes with the same serializer the plugin uses, so tests can read what was sent to Steve.
     */
    private static <T> T decode(byte[] bytes, Class<T> type) throws Exception {
        return PacketSerializer.decode(new DataInputStream(new ByteArrayInputStream(bytes)), type);
    }
}
