// Stand-in for the Bukkit/Spigot/Paper API (needs a real server): an entity is added to a world.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntitySpawnEvent extends Event implements Cancellable {
    private final Entity entity;

    public EntitySpawnEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() { return entity; }
}
