package me.telnero.catoapi.spigot.event.types;

import me.telnero.catoapi.spigot.event.Event;
import me.telnero.catoapi.spigot.event.EventFactory;
import me.telnero.catoapi.spigot.event.EventResult;

import org.bukkit.World;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

/**
 * 实体事件 / Entity events.
 */
public final class EntityEvent {
    private EntityEvent() {}

    /** 实体进入另一个 16x16x16 区段 / An entity moved into another 16x16x16 section */
    public static final Event<EnterSection> ENTER_SECTION = EventFactory.createLoop(EnterSection.class);

    /** 生物死亡 / A living entity died */
    public static final Event<LivingDeath> LIVING_DEATH = EventFactory.createLoop(LivingDeath.class);

    /** 生物受伤，可中断 / A living entity is hurt; may interrupt */
    public static final Event<LivingHurt> LIVING_HURT = EventFactory.createEventResult(LivingHurt.class);

    /** 实体加入世界，可中断 / An entity is added to a world; may interrupt */
    public static final Event<Add> ADD = EventFactory.createEventResult(Add.class);

    /** 动物被驯服，可中断 / An animal is tamed; may interrupt */
    public static final Event<AnimalTame> ANIMAL_TAME = EventFactory.createEventResult(AnimalTame.class);

    /** 区段监听器 / Section listener */
    @FunctionalInterface
    public interface EnterSection {
        void process(Entity entity, int sectionX, int sectionY, int sectionZ, int prevX, int prevY, int prevZ);
    }

    /** 死亡监听器 / Death listener */
    @FunctionalInterface
    public interface LivingDeath {
        void process(LivingEntity entity);
    }

    /** 受伤监听器 / Hurt listener */
    @FunctionalInterface
    public interface LivingHurt {
        EventResult process(LivingEntity entity, double amount, DamageCause cause);
    }

    /** 加入世界监听器 / Add listener */
    @FunctionalInterface
    public interface Add {
        EventResult process(Entity entity, World world);
    }

    /** 驯服监听器 / Tame listener */
    @FunctionalInterface
    public interface AnimalTame {
        EventResult process(Animals animal, Player player);
    }
}
