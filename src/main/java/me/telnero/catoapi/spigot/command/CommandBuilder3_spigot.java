package me.telnero.catoapi.spigot.command;

import me.telnero.catoapi.spigot.utils.CatoResourceLocation;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * 3 参数的命令构建器（Bukkit 版）。
 * 使用类型化的执行器 {@link CommandExecutor.Executor3} 提供自动类型推断。
 *
 * <p>Typed command builder with 3 arguments (Bukkit). Uses {@link CommandExecutor.Executor3}
 * for type inference.
 *
 * @param <A1> 参数1类型 / First argument type
 * @param <A2> 参数2类型 / Second argument type
 * @param <A3> 参数3类型 / Third argument type
 */
public class CommandBuilder3_spigot<A1, A2, A3> {

    private final CommandBuilder_spigot root;

    public CommandBuilder3_spigot(CommandBuilder_spigot root) {
        this.root = root;
    }

    // ==================== Utility ====================

    public CommandBuilder_spigot getRoot() {
        return root;
    }

    // ==================== Permission ====================

    /** 设置权限级别 / Set permission level */
    public CommandBuilder3_spigot<A1, A2, A3> permissionLevel(int level) {
        root.permissionLevel(level);
        return this;
    }

    /** 设置权限级别（快捷方式）/ Set permission level (shortcut) */
    public CommandBuilder3_spigot<A1, A2, A3> permission(int level) {
        root.permission(level);
        return this;
    }

    /** 设置权限节点 / Set permission node */
    public CommandBuilder3_spigot<A1, A2, A3> permission(String permissionNode) {
        root.permission(permissionNode);
        return this;
    }

    /** 设置权限节点和兜底权限级别 / Set permission node with fallback level */
    public CommandBuilder3_spigot<A1, A2, A3> permission(String permissionNode, int defaultLevel) {
        root.permission(permissionNode, defaultLevel);
        return this;
    }

    /**
     * 设置执行器。
     * Set the executor using Executor3.
     */
    public CommandBuilder3_spigot<A1, A2, A3> executes(CommandExecutor.Executor3<A1, A2, A3> executor) {
        root.setExecutor(executor);
        return this;
    }

    /**
     * 构建并注册命令。
     * Build and register the command.
     */
    public void register() {
        root.register();
    }

    // ==================== Player Arguments ====================

    /** Add a required player argument. 添加必需的玩家参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, Player> playerArg(String name) {
        return playerArg(name, false);
    }

    /** Add a player argument with optional flag. 添加玩家参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, Player> playerArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYER, optional));
        return new CommandBuilder4_spigot<>(this.root);
    }

    // ==================== Entity Arguments ====================

    /** Add a required entity argument. 添加必需的实体参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, Entity> entityArg(String name) {
        return entityArg(name, false);
    }

    /** Add an entity argument with optional flag. 添加实体参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, Entity> entityArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITY, optional));
        return new CommandBuilder4_spigot<>(this.root);
    }

    // ==================== Player(s) Arguments ====================

    /** Add a required players argument. 添加必需的玩家列表参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, java.util.Collection<Player>> playersArg(String name) {
        return playersArg(name, false);
    }

    /** Add a players argument with optional flag. 添加玩家列表参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, java.util.Collection<Player>> playersArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYERS, optional));
        return new CommandBuilder4_spigot<>(this.root);
    }

    // ==================== Entity(s) Arguments ====================

    /** Add a required entities argument. 添加必需的实体列表参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, java.util.Collection<Entity>> entitiesArg(String name) {
        return entitiesArg(name, false);
    }

    /** Add an entities argument with optional flag. 添加实体列表参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, java.util.Collection<Entity>> entitiesArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITIES, optional));
        return new CommandBuilder4_spigot<>(this.root);
    }

    // ==================== Location Arguments ====================

    /** Add a required location argument. 添加必需的位置参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, Location> locationArg(String name) {
        return locationArg(name, false);
    }

    /** Add a location argument with optional flag. 添加位置参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, Location> locationArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.LOCATION, optional));
        return new CommandBuilder4_spigot<>(this.root);
    }

    /** Alias for locationArg (block pos). 添加 blockPos 参数。(Bukkit 适配) */
    public CommandBuilder4_spigot<A1, A2, A3, Location> blockPosArg(String name) {
        return locationArg(name);
    }

    public CommandBuilder4_spigot<A1, A2, A3, Location> blockPosArg(String name, boolean optional) {
        return locationArg(name, optional);
    }

    /** Alias for locationArg (vec3). 添加 vec3 参数。(Bukkit 适配) */
    public CommandBuilder4_spigot<A1, A2, A3, Location> vec3Arg(String name) {
        return locationArg(name);
    }

    public CommandBuilder4_spigot<A1, A2, A3, Location> vec3Arg(String name, boolean optional) {
        return locationArg(name, optional);
    }

    // ==================== Integer Arguments ====================

    /** Add a required integer argument. 添加必需的整数参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, Integer> intArg(String name) {
        return intArg(name, false);
    }

    /** Add an integer argument with optional flag. 添加整数参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.INT, optional));
        return new CommandBuilder4_spigot<>(this.root);
    }

    // ==================== Long Arguments ====================

    /** Add a required long argument. 添加必需的长整数参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, Long> longArg(String name) {
        return longArg(name, false);
    }

    /** Add a long argument with optional flag. 添加长整数参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.LONG, optional));
        return new CommandBuilder4_spigot<>(this.root);
    }

    // ==================== Enum Arguments ====================

    /** Add a required enum argument. 添加必需的枚举参数。 */
    public <E extends Enum<E>> CommandBuilder4_spigot<A1, A2, A3, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    /** Add an enum argument with optional flag. 添加枚举参数。 */
    public <E extends Enum<E>> CommandBuilder4_spigot<A1, A2, A3, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig.ofEnum(name, enumClass, optional));
        return new CommandBuilder4_spigot<>(this.root);
    }

    // ==================== Double Arguments ====================

    /** Add a required double argument. 添加必需的双精度参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, Double> doubleArg(String name) {
        return doubleArg(name, false);
    }

    /** Add a double argument with optional flag. 添加双精度参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, Double> doubleArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.DOUBLE, optional));
        return new CommandBuilder4_spigot<>(this.root);
    }

    // ==================== Float Arguments ====================

    /** Add a required float argument. 添加必需的浮点数参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, Float> floatArg(String name) {
        return floatArg(name, false);
    }

    /** Add a float argument with optional flag. 添加浮点数参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, Float> floatArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.FLOAT, optional));
        return new CommandBuilder4_spigot<>(this.root);
    }

    // ==================== Boolean Arguments ====================

    /** Add a required boolean argument. 添加必需的布尔参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, Boolean> booleanArg(String name) {
        return booleanArg(name, false);
    }

    /** Add a boolean argument with optional flag. 添加布尔参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, Boolean> booleanArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.BOOLEAN, optional));
        return new CommandBuilder4_spigot<>(this.root);
    }

    // ==================== String Arguments ====================

    /** Add a required string argument. 添加必需的字符串参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, String> stringArg(String name) {
        return stringArg(name, false);
    }

    /** Add a string argument with optional flag. 添加字符串参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.STRING, optional));
        return new CommandBuilder4_spigot<>(this.root);
    }

    /** Add a string argument with config consumer. 通过配置器添加字符串参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, String> stringArg(String name, java.util.function.Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder4_spigot<>(this.root);
    }

    /** Add a greedy string argument. 添加贪婪字符串参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, String> greedyStringArg(String name) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        config.greedy();
        root.addArg(config);
        return new CommandBuilder4_spigot<>(this.root);
    }

    /** Add a word string argument. 添加单词字符串参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public CommandBuilder4_spigot<A1, A2, A3, String> wordStringArg(String name, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING, optional);
        config.word();
        root.addArg(config);
        return new CommandBuilder4_spigot<>(this.root);
    }

    // ==================== Item Arguments ====================

    /** Add a required item argument. 添加必需的物品参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, org.bukkit.inventory.ItemStack> itemArg(String name) {
        return itemArg(name, false);
    }

    /** Add an item argument with optional flag. 添加物品参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, org.bukkit.inventory.ItemStack> itemArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ITEM, optional));
        return new CommandBuilder4_spigot<>(this.root);
    }

    // ==================== World Arguments ====================

    /** Add a required world argument. 添加必需的世界参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, World> worldArg(String name) {
        return worldArg(name, false);
    }

    /** Add a world argument with optional flag. 添加世界参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, World> worldArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.WORLD, optional));
        return new CommandBuilder4_spigot<>(this.root);
    }

    // ==================== Level Arguments ====================

    /** Alias for worldArg. 添加 level 参数。(Bukkit 适配) */
    public CommandBuilder4_spigot<A1, A2, A3, World> levelArg(String name) {
        return worldArg(name);
    }

    public CommandBuilder4_spigot<A1, A2, A3, World> levelArg(String name, boolean optional) {
        return worldArg(name, optional);
    }

    // ==================== ResourceLocation Arguments ====================

    /** Add a required resource location argument. 添加必需的资源位置参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, CatoResourceLocation> idArg(String name) {
        return idArg(name, false);
    }

    /** Add a resource location argument with optional flag. 添加资源位置参数。 */
    public CommandBuilder4_spigot<A1, A2, A3, CatoResourceLocation> idArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ID, optional));
        return new CommandBuilder4_spigot<>(this.root);
    }
}
