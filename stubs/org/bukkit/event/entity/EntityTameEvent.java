// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): an animal was tamed.
package org.bukkit.event.entity;

import org.bukkit.entity.AnimalTamer;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityTameEvent extends Event implements Cancellable {
    private final LivingEntity entity;
    private final AnimalTamer owner;

    public EntityTameEvent(LivingEntity entity, AnimalTamer owner) {
        this.entity = entity;
        this.owner = owner;
    }

    public LivingEntity getEntity() { return entity; }

    public AnimalTamer getOwner() { return owner; }
}
