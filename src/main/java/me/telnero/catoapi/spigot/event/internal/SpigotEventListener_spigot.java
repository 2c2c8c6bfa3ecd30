/*
 * Bridges Bukkit server events into the API's own event channels. Each handler pulls the relevant
 * objects out of the Bukkit event and passes them to the matching invoker. When an invoker returns
 * an EventResult whose interrupts() is true, the handler cancels the Bukkit event. init registers
 * a listener instance, fires the startup lifecycle events in order and schedules a repeating task
 * that fires the tick events. stop fires the shutdown lifecycle events. The handlers keep no
 * fields and share no state, so each Bukkit event is translated on its own.
 */
package me.telnero.catoapi.spigot.event.internal;

import me.telnero.catoapi.spigot.event.EventResult;
import me.telnero.catoapi.spigot.event.types.BlockEvent;
import me.telnero.catoapi.spigot.event.types.ChatEvent;
import me.telnero.catoapi.spigot.event.types.EntityEvent;
import me.telnero.catoapi.spigot.event.types.ExplosionEvent;
import me.telnero.catoapi.spigot.event.types.InteractionEvent;
import me.telnero.catoapi.spigot.event.types.LifecycleEvent;
import me.telnero.catoapi.spigot.event.types.LightningEvent;
import me.telnero.catoapi.spigot.event.types.PlayerEvent;
import me.telnero.catoapi.spigot.event.types.TickEvent;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;

/**
 * Internal listener that wires Spigot events into the API's event invokers.
 */
public class SpigotEventListener_spigot implements Listener {

    /**
     * Each call registers a new listener instance and schedules another timer task, so every
     * handler and tick event fires once per call made.
     */
    public static void init(Plugin plugin) {
        Bukkit.getPluginManager().registerEvents(new SpigotEventListener_spigot(), plugin);
        // These three startup events fire synchronously, in this order, while the plugin is being
        // enabled. SERVER_STARTED comes later, from onServerLoad.
        LifecycleEvent.SERVER_BEFORE_START.invoker().process(Bukkit.getServer());
        LifecycleEvent.SERVER_STARTING.invoker().process(Bukkit.getServer());
        LifecycleEvent.SETUP.invoker().process();

        // Scheduler to run tick events
        Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            // With a delay and period of 1L, the task first runs one tick after scheduling and
            // then once per server tick on the main thread. Events fire in this order: server pre,
            // each world's pre, the player events, each world's post, then server post.
            TickEvent.SERVER_PRE.invoker().process(Bukkit.getServer());
            for (World world : Bukkit.getWorlds()) {
                TickEvent.SERVER_LEVEL_PRE.invoker().process(world);
            }
            // PLAYER_PRE and PLAYER_POST fire back to back for each online player, so one player's
            // POST comes before the next player's PRE.
            for (Player p : Bukkit.getOnlinePlayers()) {
                TickEvent.PLAYER_PRE.invoker().process(p);
                TickEvent.PLAYER_POST.invoker().process(p);
            }
            for (World world : Bukkit.getWorlds()) {
                TickEvent.SERVER_LEVEL_POST.invoker().process(world);
            }
            TickEvent.SERVER_POST.invoker().process(Bukkit.getServer());
        }, 1L, 1L);
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerJoin(PlayerJoinEvent event) {
        PlayerEvent.PLAYER_JOIN.invoker().process(event.getPlayer());
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerRegisterChannel(org.bukkit.event.player.PlayerRegisterChannelEvent event) {
        // Runs on every channel registration; other channels are ignored. For this channel, each
        // registered sync config sends its data to the registering player.
        if (event.getChannel().equals("catoapi:config_sync")) {
            for (me.telnero.catoapi.spigot.config.CatoConfig_spigot cfg : me.telnero.catoapi.spigot.config.CatoConfig_spigot
                    .getSyncConfigs().values()) {
                cfg.sendSyncToPlayer(event.getPlayer());
            }
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerQuit(PlayerQuitEvent event) {
        PlayerEvent.PLAYER_QUIT.invoker().process(event.getPlayer());
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerRespawn(org.bukkit.event.player.PlayerRespawnEvent event) {
        Player player = event.getPlayer();
        PlayerEvent.PLAYER_RESPAWN.invoker().process(player);
        // The same Player object is passed as both the old and the new player. The flag is true
        // only when the respawn reason is END_PORTAL.
        PlayerEvent.PLAYER_CLONE.invoker().process(player, player,
                event.getRespawnReason().equals(org.bukkit.event.player.PlayerRespawnEvent.RespawnReason.END_PORTAL));
    }

    /**
     * MONITOR runs after all other priorities, and ignoreCancelled skips moves that were vetoed.
     * The section check therefore sees only moves that actually happen.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPlayerMove(PlayerMoveEvent event) {
        org.bukkit.Location from = event.getFrom();
        org.bukkit.Location to = event.getTo();
        // A move with no destination is not checked for section changes.
        if (to == null)
            return;

        // Compute chunk-section (16x16x16) coordinates and fire ENTER_SECTION when they
        // change.
        int prevSecX = from.getBlockX() >> 4;
        // The arithmetic right shift by 4 floors toward negative infinity. For example, block x 17
        // gives 1, block x -1 gives -1 and block y -64 gives -4, so negative coordinates land in
        // the right 16-block section.
        int prevSecY = from.getBlockY() >> 4;
        int prevSecZ = from.getBlockZ() >> 4;
        int secX = to.getBlockX() >> 4;
        int secY = to.getBlockY() >> 4;
        int secZ = to.getBlockZ() >> 4;

        // A change on any one axis is enough. Turning the head or moving inside one section fires
        // nothing. The new section is passed first, then the previous one.
        if (secX != prevSecX || secY != prevSecY || secZ != prevSecZ) {
            EntityEvent.ENTER_SECTION.invoker().process(event.getPlayer(), secX, secY, secZ, prevSecX, prevSecY,
                    prevSecZ);
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerChangedWorld(org.bukkit.event.player.PlayerChangedWorldEvent event) {
        // getFrom() is the world the player left, and the player's current world is the one they
        // arrived in.
        PlayerEvent.CHANGE_DIMENSION.invoker().process(event.getPlayer(), event.getFrom(), event.getPlayer().getWorld());
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerAdvancement(org.bukkit.event.player.PlayerAdvancementDoneEvent event) {
        PlayerEvent.PLAYER_ADVANCEMENT.invoker().process(event.getPlayer(), event.getAdvancement());
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onCraftItem(org.bukkit.event.inventory.CraftItemEvent event) {
        if (event.getWhoClicked() instanceof Player player) {
            // Only players are forwarded. The item passed is the event's current item, taken from
            // the clicked slot.
            PlayerEvent.CRAFT_ITEM.invoker().process(player, event.getCurrentItem());
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onFurnaceExtract(org.bukkit.event.inventory.FurnaceExtractEvent event) {
        // The stack is built from the extracted type and amount. Pulling 5 items of one type gives
        // a new stack of 5 of that type.
        PlayerEvent.SMELT_ITEM.invoker().process(event.getPlayer(),
                new org.bukkit.inventory.ItemStack(event.getItemType(), event.getItemAmount()));
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onPickupItem(org.bukkit.event.entity.EntityPickupItemEvent event) {
        if (event.getEntity() instanceof Player player) {
            // PRE acts as a veto. If it interrupts, the pickup is cancelled and POST never fires.
            // Otherwise POST receives the same item entity and stack. Because of ignoreCancelled,
            // pickups already cancelled by others reach neither event.
            EventResult result = PlayerEvent.PICKUP_ITEM_PRE.invoker().process(player, event.getItem(),
                    event.getItem().getItemStack());
            if (result.interrupts()) {
                event.setCancelled(true);
            } else {
                PlayerEvent.PICKUP_ITEM_POST.invoker().process(player, event.getItem(), event.getItem().getItemStack());
            }
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onInventoryOpen(org.bukkit.event.inventory.InventoryOpenEvent event) {
        if (event.getPlayer() instanceof Player player) {
            PlayerEvent.OPEN_MENU.invoker().process(player, event.getInventory());
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onInventoryClose(org.bukkit.event.inventory.InventoryCloseEvent event) {
        if (event.getPlayer() instanceof Player player) {
            PlayerEvent.CLOSE_MENU.invoker().process(player, event.getInventory());
        }
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        // Breaks already cancelled elsewhere are skipped. An interrupting result cancels the break
        // before it takes effect.
        EventResult result = BlockEvent.BREAK.invoker().process(event.getPlayer(), event.getBlock());
        if (result.interrupts()) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onBlockPlace(BlockPlaceEvent event) {
        // Works the same way as onBlockBreak, for placements.
        EventResult result = BlockEvent.PLACE.invoker().process(event.getPlayer(), event.getBlock());
        if (result.interrupts()) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onEntityDeath(org.bukkit.event.entity.EntityDeathEvent event) {
        // LIVING_DEATH returns no result, so listeners cannot stop a death through this hook.
        EntityEvent.LIVING_DEATH.invoker().process(event.getEntity());
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onEntityHurt(org.bukkit.event.entity.EntityDamageEvent event) {
        // Damage to non-living entities is not forwarded. The invoker gets the event's damage
        // value and cause, and can cancel the damage by interrupting.
        if (event.getEntity() instanceof LivingEntity living) {
            EventResult result = EntityEvent.LIVING_HURT.invoker().process(living, event.getDamage(), event.getCause());
            if (result.interrupts()) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onEntitySpawn(org.bukkit.event.entity.EntitySpawnEvent event) {
        // The entity's own world is passed alongside it. An interrupting result stops the spawn.
        EventResult result = EntityEvent.ADD.invoker().process(event.getEntity(), event.getEntity().getWorld());
        if (result.interrupts()) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onEntityTame(org.bukkit.event.entity.EntityTameEvent event) {
        // Fires only when the tamed entity is an Animals and the owner is a Player. Other tame
        // events pass through unchanged.
        if (event.getEntity() instanceof org.bukkit.entity.Animals animal
                && event.getOwner() instanceof Player player) {
            EventResult result = EntityEvent.ANIMAL_TAME.invoker().process(animal, player);
            if (result.interrupts()) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onExplosion(org.bukkit.event.entity.EntityExplodeEvent event) {
        // PRE gets the explosion location and the exploding entity. If it interrupts, the
        // explosion is cancelled and DETONATE never fires.
        EventResult result = ExplosionEvent.PRE.invoker().process(event.getLocation(), event.getEntity());
        if (result.interrupts()) {
            event.setCancelled(true);
        } else {
            org.bukkit.Location loc = event.getLocation();
            World world = loc.getWorld();
            // The affected list holds every entity in a box reaching 6 blocks each way from the
            // centre (12x12x12), not just those the blast damages. It is copied into a new
            // ArrayList. If the location has no world, the list is empty.
            java.util.List<org.bukkit.entity.Entity> affected = world != null
                    ? new java.util.ArrayList<>(world.getNearbyEntities(loc, 6, 6, 6))
                    : new java.util.ArrayList<>();
            ExplosionEvent.DETONATE.invoker().process(loc, affected);
        }
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onBlockExplosion(org.bukkit.event.block.BlockExplodeEvent event) {
        // Block explosions have no source entity, so PRE receives null for it.
        EventResult result = ExplosionEvent.PRE.invoker().process(event.getBlock().getLocation(), null);
        if (result.interrupts()) {
            event.setCancelled(true);
        } else {
            // Gathers entities the same way as onExplosion, centred on the exploding block's
            // location.
            org.bukkit.Location loc = event.getBlock().getLocation();
            World world = loc.getWorld();
            java.util.List<org.bukkit.entity.Entity> affected = world != null
                    ? new java.util.ArrayList<>(world.getNearbyEntities(loc, 6, 6, 6))
                    : new java.util.ArrayList<>();
            ExplosionEvent.DETONATE.invoker().process(loc, affected);
        }
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onAsyncChat(org.bukkit.event.player.AsyncPlayerChatEvent event) {
        // AsyncPlayerChatEvent usually fires off the main server thread, so RECEIVED listeners may
        // run concurrently with tick code. An interrupting result suppresses the message.
        EventResult result = ChatEvent.RECEIVED.invoker().process(event.getPlayer(), event.getMessage());
        if (result.interrupts()) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerInteract(PlayerInteractEvent event) {
        // This handler has no ignoreCancelled, so it also runs for interactions that are already
        // cancelled. A block click needs a non-null clicked block.
        if (event.getAction() == org.bukkit.event.block.Action.RIGHT_CLICK_BLOCK && event.getClickedBlock() != null) {
            EventResult result = InteractionEvent.RIGHT_CLICK_BLOCK.invoker().process(event.getPlayer(),
                    event.getClickedBlock());
            if (result.interrupts()) {
                event.setCancelled(true);
            }
        } else if (event.getAction() == org.bukkit.event.block.Action.LEFT_CLICK_BLOCK
                && event.getClickedBlock() != null) {
            EventResult result = InteractionEvent.LEFT_CLICK_BLOCK.invoker().process(event.getPlayer(),
                    event.getClickedBlock());
            if (result.interrupts()) {
                event.setCancelled(true);
            }
        }
        // This check is separate from the block check above. A right-click on a block while
        // holding an item fires RIGHT_CLICK_BLOCK and then RIGHT_CLICK_ITEM, and either one can
        // cancel the event.
        if (event.getAction() == org.bukkit.event.block.Action.RIGHT_CLICK_AIR
                || event.getAction() == org.bukkit.event.block.Action.RIGHT_CLICK_BLOCK) {
            if (event.getItem() != null) {
                EventResult result = InteractionEvent.RIGHT_CLICK_ITEM.invoker().process(event.getPlayer(),
                        event.getItem());
                if (result.interrupts()) {
                    event.setCancelled(true);
                }
            }
        } else if (event.getAction() == org.bukkit.event.block.Action.PHYSICAL && event.getClickedBlock() != null
                && event.getClickedBlock().getType() == org.bukkit.Material.FARMLAND) {
            // PHYSICAL actions on FARMLAND fire FARMLAND_TRAMPLE with the player's world, the
            // block, the constant 0f and the player. An interrupting result cancels the trample.
            EventResult result = InteractionEvent.FARMLAND_TRAMPLE.invoker().process(event.getPlayer().getWorld(),
                    event.getClickedBlock(), 0f, event.getPlayer());
            if (result.interrupts()) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onInteractEntity(org.bukkit.event.player.PlayerInteractEntityEvent event) {
        // Forwards the right-clicked entity. An interrupting result cancels the interaction.
        EventResult result = InteractionEvent.INTERACT_ENTITY.invoker().process(event.getPlayer(),
                event.getRightClicked());
        if (result.interrupts()) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onAttackEntity(org.bukkit.event.entity.EntityDamageByEntityEvent event) {
        // Only direct hits, where the damager itself is a Player, are forwarded. This event is
        // also an EntityDamageEvent, so the same hit can fire LIVING_HURT through onEntityHurt.
        if (event.getDamager() instanceof Player player) {
            EventResult result = PlayerEvent.ATTACK_ENTITY.invoker().process(player, event.getEntity());
            if (result.interrupts()) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onWorldLoad(org.bukkit.event.world.WorldLoadEvent event) {
        LifecycleEvent.SERVER_LEVEL_LOAD.invoker().process(event.getWorld());
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onWorldUnload(org.bukkit.event.world.WorldUnloadEvent event) {
        LifecycleEvent.SERVER_LEVEL_UNLOAD.invoker().process(event.getWorld());
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onWorldSave(org.bukkit.event.world.WorldSaveEvent event) {
        LifecycleEvent.SERVER_LEVEL_SAVE.invoker().process(event.getWorld());
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onServerLoad(org.bukkit.event.server.ServerLoadEvent event) {
        // ServerLoadEvent is fired for both startup and reload, and its load type is not checked.
        // SERVER_STARTED therefore fires in both cases.
        LifecycleEvent.SERVER_STARTED.invoker().process(Bukkit.getServer());
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onLightningStrike(org.bukkit.event.weather.LightningStrikeEvent event) {
        // No ignoreCancelled is set, so STRIKE fires even for strikes that are already cancelled.
        org.bukkit.Location loc = event.getLightning().getLocation();
        World world = event.getWorld();
        // Nearby entities are those in a box reaching 3 blocks each way from the strike location,
        // copied into a new list.
        java.util.List<org.bukkit.entity.Entity> nearby = new java.util.ArrayList<>(world.getNearbyEntities(loc, 3, 3, 3));
        LightningEvent.STRIKE.invoker().process(event.getLightning(), world, loc, nearby);
    }

    public static void stop() {
        // SERVER_STOPPING and SERVER_STOPPED fire back to back, in that order, on the calling
        // thread.
        LifecycleEvent.SERVER_STOPPING.invoker().process(Bukkit.getServer());
        LifecycleEvent.SERVER_STOPPED.invoker().process(Bukkit.getServer());
    }
}
