/*
 * Tracks, at compile time, a command that has exactly one typed argument so far, while every call
 * writes into a single shared CommandBuilder_spigot. Each argument method appends an ArgConfig to
 * root and returns a fresh two-argument stage around the same root, whose type parameters add the
 * Java type of the new argument. Permission calls and executes pass straight through to root and
 * return this stage, so the chain keeps going. Arguments reach root in the order the methods are
 * called, so chain order is argument order. A1 exists only for type checking and is erased at
 * runtime.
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
 * Builder de comandos con 1 argumento ya registrado (arg1).
 * A1 = tipo nativo de Java del primer argumento.
 */
public class CommandBuilder1_spigot<A1> {

    /**
     * Shared with every earlier and later stage of the same chain. This class holds no other
     * state, so permissions, arguments and the executor all go to this one object.
     */
    private final CommandBuilder_spigot root;

    /**
     * Nothing about A1 is checked here, so any root can be wrapped. The stage only tells the
     * compiler which argument type comes first.
     */
    public CommandBuilder1_spigot(CommandBuilder_spigot root) {
        this.root = root;
    }

    // ── Delegación ────────────────────────────────────────────────────────────

    public CommandBuilder_spigot getRoot() { return root; }

    /**
     * Each permission overload forwards to the root method of the same name and returns this, not
     * a new stage. Permission calls can therefore sit anywhere in the chain without changing the
     * argument count.
     */
    public CommandBuilder1_spigot<A1> permissionLevel(int level) { root.permissionLevel(level); return this; }

    public CommandBuilder1_spigot<A1> permission(int level) { root.permission(level); return this; }

    public CommandBuilder1_spigot<A1> permission(String permissionNode) { root.permission(permissionNode); return this; }

    public CommandBuilder1_spigot<A1> permission(String permissionNode, int defaultLevel) {
        root.permission(permissionNode, defaultLevel);
        return this;
    }

    /** Registra el ejecutor con 1 argumento tipado. */
    public CommandBuilder1_spigot<A1> executes(CommandExecutor.Executor1<A1> executor) {
        // Executor1<A1> ties the lambda's parameter type to the first argument's type; for
        // example, a chain started with an int argument gets an Integer parameter. The executor
        // object is handed to root as given.
        root.setExecutor(executor);
        return this;
    }

    /** Registra el comando. */
    public void register() { root.register(); }

    // ── Encadenar siguiente argumento ────────────────────────────────────────

    public CommandBuilder2_spigot<A1, Player> playerArg(String name) { return playerArg(name, false); }

    /**
     * Every argument method follows this pattern: addArg mutates root at once, then a new stage is
     * returned. Calling two argument methods on the same stage object therefore appends both, e.g.
     * stage.intArg("a") and stage.stringArg("b") leave root holding the first argument, then INT
     * a, then STRING b. The name-only overloads pass optional as false.
     */
    public CommandBuilder2_spigot<A1, Player> playerArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYER, optional));
        return new CommandBuilder2_spigot<>(root);
    }

    public CommandBuilder2_spigot<A1, Entity> entityArg(String name) { return entityArg(name, false); }

    public CommandBuilder2_spigot<A1, Entity> entityArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITY, optional));
        return new CommandBuilder2_spigot<>(root);
    }

    public CommandBuilder2_spigot<A1, Collection<Player>> playersArg(String name) { return playersArg(name, false); }

    public CommandBuilder2_spigot<A1, Collection<Player>> playersArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYERS, optional));
        return new CommandBuilder2_spigot<>(root);
    }

    public CommandBuilder2_spigot<A1, Collection<Entity>> entitiesArg(String name) { return entitiesArg(name, false); }

    public CommandBuilder2_spigot<A1, Collection<Entity>> entitiesArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITIES, optional));
        return new CommandBuilder2_spigot<>(root);
    }

    public CommandBuilder2_spigot<A1, Location> locationArg(String name) { return locationArg(name, false); }

    public CommandBuilder2_spigot<A1, Location> locationArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.LOCATION, optional));
        return new CommandBuilder2_spigot<>(root);
    }

    /**
     * blockPosArg and vec3Arg are aliases that register a LOCATION argument exactly like
     * locationArg, so all three give the executor a Location.
     */
    public CommandBuilder2_spigot<A1, Location> blockPosArg(String name) { return locationArg(name); }

    public CommandBuilder2_spigot<A1, Location> blockPosArg(String name, boolean optional) { return locationArg(name, optional); }

    public CommandBuilder2_spigot<A1, Location> vec3Arg(String name) { return locationArg(name); }

    public CommandBuilder2_spigot<A1, Location> vec3Arg(String name, boolean optional) { return locationArg(name, optional); }

    public CommandBuilder2_spigot<A1, Integer> intArg(String name) { return intArg(name, false); }

    public CommandBuilder2_spigot<A1, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.INT, optional));
        return new CommandBuilder2_spigot<>(root);
    }

    public CommandBuilder2_spigot<A1, Long> longArg(String name) { return longArg(name, false); }

    public CommandBuilder2_spigot<A1, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.LONG, optional));
        return new CommandBuilder2_spigot<>(root);
    }

    /**
     * Delegates with optional false. E is bound by enumClass and becomes the second type parameter
     * of the next stage.
     */
    public <E extends Enum<E>> CommandBuilder2_spigot<A1, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    /**
     * Enum arguments are built by ArgConfig.ofEnum with the enum class rather than by the
     * constructor with a type constant.
     */
    public <E extends Enum<E>> CommandBuilder2_spigot<A1, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig.ofEnum(name, enumClass, optional));
        return new CommandBuilder2_spigot<>(root);
    }

    public CommandBuilder2_spigot<A1, Double> doubleArg(String name) { return doubleArg(name, false); }

    public CommandBuilder2_spigot<A1, Double> doubleArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.DOUBLE, optional));
        return new CommandBuilder2_spigot<>(root);
    }

    public CommandBuilder2_spigot<A1, Float> floatArg(String name) { return floatArg(name, false); }

    public CommandBuilder2_spigot<A1, Float> floatArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.FLOAT, optional));
        return new CommandBuilder2_spigot<>(root);
    }

    public CommandBuilder2_spigot<A1, Boolean> booleanArg(String name) { return booleanArg(name, false); }

    public CommandBuilder2_spigot<A1, Boolean> booleanArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.BOOLEAN, optional));
        return new CommandBuilder2_spigot<>(root);
    }

    public CommandBuilder2_spigot<A1, String> stringArg(String name) { return stringArg(name, false); }

    public CommandBuilder2_spigot<A1, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.STRING, optional));
        return new CommandBuilder2_spigot<>(root);
    }

    /**
     * Builds a STRING config with the two-argument constructor, so no optional flag is passed, and
     * lets the caller adjust it before it reaches root.
     */
    public CommandBuilder2_spigot<A1, String> stringArg(String name, Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        // A null consumer is skipped, leaving the config as constructed. Otherwise the consumer's
        // changes are made first, because the config is only added on the next line.
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder2_spigot<>(root);
    }

    public CommandBuilder2_spigot<A1, String> greedyStringArg(String name) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        // greedy() runs on the config before addArg, the same ordering the consumer overload
        // relies on.
        config.greedy();
        root.addArg(config);
        return new CommandBuilder2_spigot<>(root);
    }

    public CommandBuilder2_spigot<A1, String> wordStringArg(String name) { return wordStringArg(name, false); }

    public CommandBuilder2_spigot<A1, String> wordStringArg(String name, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING, optional);
        // The optional flag goes through the constructor, and word() is applied before addArg, so
        // root receives the config fully set.
        config.word();
        root.addArg(config);
        return new CommandBuilder2_spigot<>(root);
    }

    public CommandBuilder2_spigot<A1, ItemStack> itemArg(String name) { return itemArg(name, false); }

    public CommandBuilder2_spigot<A1, ItemStack> itemArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ITEM, optional));
        return new CommandBuilder2_spigot<>(root);
    }

    public CommandBuilder2_spigot<A1, World> worldArg(String name) { return worldArg(name, false); }

    public CommandBuilder2_spigot<A1, World> worldArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.WORLD, optional));
        return new CommandBuilder2_spigot<>(root);
    }

    /**
     * levelArg is an alias of worldArg and registers a WORLD argument.
     */
    public CommandBuilder2_spigot<A1, World> levelArg(String name) { return worldArg(name); }

    public CommandBuilder2_spigot<A1, World> levelArg(String name, boolean optional) { return worldArg(name, optional); }

    public CommandBuilder2_spigot<A1, CatoResourceLocation> idArg(String name) { return idArg(name, false); }

    /**
     * An ID argument reaches the executor typed as CatoResourceLocation, as this method's return
     * type states.
     */
    public CommandBuilder2_spigot<A1, CatoResourceLocation> idArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ID, optional));
        return new CommandBuilder2_spigot<>(root);
    }
}
