// Stand-in for the Bukkit API's world: its time, weather and the entities in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public class World {

    private final String name;
    private final List<Entity> entities = new ArrayList<Entity>();
    private long time;
    private boolean storm;
    private boolean thundering;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    /**
     * Any value is kept as given here, so getTime can return more than a day; Bukkit's getTime
     * stays within 0 to 23999.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean storm) {
        this.storm = storm;
    }

    public boolean isThundering() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    /** Host side: an entity comes into the world or leaves it. */
    public void add(Entity entity) {
        entities.add(entity);
    }

    public void remove(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getEntities() {
        return new ArrayList<Entity>(entities);
    }

    public List<LivingEntity> getLivingEntities() {
        List<LivingEntity> living = new ArrayList<LivingEntity>();
        for (Entity entity : entities) {
            if (entity instanceof LivingEntity) {
                living.add((LivingEntity) entity);
            }
        }
        return living;
    }
}
