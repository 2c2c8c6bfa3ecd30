/*
 * Sixth stage of the Bukkit typed command builder, holding six compile-time argument types over
 * the same shared CommandBuilder_spigot root. Argument methods add one ArgConfig to the root and
 * hand back a CommandBuilder7_spigot on that root, with the new type added seventh. The other
 * methods forward to the root and return this builder, so the type list is unchanged. An executor
 * given here must be an Executor6 whose parameters follow the declared argument order.
 */
package me.telnero.catoapi.spigot.command;

import java.util.Collection;
import java.util.function.Consumer;

import me.telnero.catoapi.spigot.utils.CatoResourceLocation;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A6 is the type of the argument added last by the previous stage; like A1..A5 it is never stored
 * and only constrains executes and the next stage.
 */
public class CommandBuilder6_spigot<A1, A2, A3, A4, A5, A6> {
    /**
     * The same object every earlier stage wrote to, so the arguments from all stages accumulate
     * here in call order.
     */
    private final CommandBuilder_spigot root;

    public CommandBuilder6_spigot(CommandBuilder_spigot root) {
        this.root = root;
    }

    /**
     * Lets callers reach root settings that this class does not wrap; the change affects every
     * stage sharing the root.
     */
    public CommandBuilder_spigot getRoot() {
        return root;
    }

    // ==================== 权限配置 ====================
    public CommandBuilder6_spigot<A1, A2, A3, A4, A5, A6> permissionLevel(int level) {
        // Returning this rather than a fresh builder keeps A1..A6, so chaining can continue with
        // more arguments or with executes.
        root.permissionLevel(level);
        return this;
    }

    public CommandBuilder6_spigot<A1, A2, A3, A4, A5, A6> permission(int level) {
        // Forwards to the root's permission(int), which is distinct from permissionLevel; what the
        // level means is decided there.
        root.permission(level);
        return this;
    }

    public CommandBuilder6_spigot<A1, A2, A3, A4, A5, A6> permission(String permissionNode) {
        // Node-only form; the root decides what happens when no default level is given.
        root.permission(permissionNode);
        return this;
    }

    public CommandBuilder6_spigot<A1, A2, A3, A4, A5, A6> permission(String permissionNode, int defaultLevel) {
        // Both values go to the root untouched.
        root.permission(permissionNode, defaultLevel);
        return this;
    }

    // ==================== 执行器配置 ====================
    public CommandBuilder6_spigot<A1, A2, A3, A4, A5, A6> executes(CommandExecutor.Executor6<A1, A2, A3, A4, A5, A6> executor) {
        // The Executor6 type forces one parameter per declared argument, in order. Adding a
        // seventh argument moves the chain to CommandBuilder7_spigot, where this overload no
        // longer applies.
        root.setExecutor(executor);
        return this;
    }

    // ==================== 注册 ====================
    public void register() {
        // Delegates fully, so settings made on earlier stages, through getRoot, or after this call
        // on any builder sharing the root all target the same command.
        root.register();
    }

    // ==================== 参数配置 ====================

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Player> playerArg(String name) {
        // Single-name overloads in this class all pass optional = false, so the argument is
        // required.
        return playerArg(name, false);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Player> playerArg(String name, boolean optional) {
        // The argument is added to the root first and the new stage is built afterwards, so the
        // root's argument list always matches the type parameters in length and order.
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYER, optional));
        return new CommandBuilder7_spigot<>(root);
    }
    
    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Entity> entityArg(String name) {
        return entityArg(name, false);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Entity> entityArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITY, optional));
        return new CommandBuilder7_spigot<>(root);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Collection<Player>> playersArg(String name) {
        return playersArg(name, false);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Collection<Player>> playersArg(String name, boolean optional) {
        // PLAYERS gives the executor a Collection<Player>, not a single Player as PLAYER does.
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYERS, optional));
        return new CommandBuilder7_spigot<>(root);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Collection<Entity>> entitiesArg(String name) {
        return entitiesArg(name, false);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Collection<Entity>> entitiesArg(String name, boolean optional) {
        // ENTITIES gives a Collection<Entity>; ENTITY gives one Entity.
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITIES, optional));
        return new CommandBuilder7_spigot<>(root);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Location> locationArg(String name) {
        return locationArg(name, false);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Location> locationArg(String name, boolean optional) {
        // LOCATION is the only position type recorded; the aliases below reuse it.
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.LOCATION, optional));
        return new CommandBuilder7_spigot<>(root);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Location> blockPosArg(String name) {
        // blockPosArg and vec3Arg add nothing of their own: each calls locationArg, so the root
        // sees a LOCATION argument and the executor a Location.
        return locationArg(name);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Location> blockPosArg(String name, boolean optional) {
        return locationArg(name, optional);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Location> vec3Arg(String name) {
        return locationArg(name);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Location> vec3Arg(String name, boolean optional) {
        return locationArg(name, optional);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Integer> intArg(String name) {
        return intArg(name, false);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.INT, optional));
        return new CommandBuilder7_spigot<>(root);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Long> longArg(String name) {
        return longArg(name, false);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.LONG, optional));
        return new CommandBuilder7_spigot<>(root);
    }

    public <E extends Enum<E>> CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    /**
     * E is fixed by the class argument, so an enumArg on a given enum yields exactly that enum
     * type in seventh position.
     */
    public <E extends Enum<E>> CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        // ofEnum is needed because only it fills enumClass; the two-argument constructor leaves it
        // null.
        root.addArg(ArgConfig.ofEnum(name, enumClass, optional));
        return new CommandBuilder7_spigot<>(root);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Double> doubleArg(String name) {
        return doubleArg(name, false);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Double> doubleArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.DOUBLE, optional));
        return new CommandBuilder7_spigot<>(root);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Float> floatArg(String name) {
        return floatArg(name, false);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Float> floatArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.FLOAT, optional));
        return new CommandBuilder7_spigot<>(root);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Boolean> booleanArg(String name) {
        return booleanArg(name, false);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, Boolean> booleanArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.BOOLEAN, optional));
        return new CommandBuilder7_spigot<>(root);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, String> stringArg(String name) {
        return stringArg(name, false);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.STRING, optional));
        return new CommandBuilder7_spigot<>(root);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, String> stringArg(String name, Consumer<ArgConfig> configConsumer) {
        // The config begins as a required, non-greedy, non-word string. The consumer can change
        // any public field before the config is added. Passing null skips it.
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder7_spigot<>(root);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, String> greedyStringArg(String name) {
        // There is no optional flag here, so greedy strings are always added as required. The call
        // result of greedy() is the same object and is not needed.
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        config.greedy();
        root.addArg(config);
        return new CommandBuilder7_spigot<>(root);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, String> wordStringArg(String name, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING, optional);
        // Only the word flag differs from stringArg; optional is kept from the parameter.
        config.word();
        root.addArg(config);
        return new CommandBuilder7_spigot<>(root);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, ItemStack> itemArg(String name) {
        return itemArg(name, false);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, ItemStack> itemArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ITEM, optional));
        return new CommandBuilder7_spigot<>(root);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, World> worldArg(String name) {
        return worldArg(name, false);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, World> worldArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.WORLD, optional));
        return new CommandBuilder7_spigot<>(root);
    }

    /**
     * levelArg forwards to worldArg; both record WORLD and yield a World.
     */
    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, World> levelArg(String name) {
        return worldArg(name);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, World> levelArg(String name, boolean optional) {
        return worldArg(name, optional);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, CatoResourceLocation> idArg(String name) {
        return idArg(name, false);
    }

    public CommandBuilder7_spigot<A1, A2, A3, A4, A5, A6, CatoResourceLocation> idArg(String name, boolean optional) {
        // ID arguments reach the executor as CatoResourceLocation, here in the seventh position.
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ID, optional));
        return new CommandBuilder7_spigot<>(root);
    }
}
