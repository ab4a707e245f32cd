// Stand-in for the Bukkit API's entity: a thing in a world, such as a minecart.
package org.bukkit.entity;

import org.bukkit.World;

public class Entity {

    private final World world;
    private final String name;

    /** Host side: puts the entity into the world. */
    public Entity(World world, String name) {
        this.world = world;
        this.name = name;
        world.add(this);
    }

    public String getName() {
        return name;
    }

    public World getWorld() {
        return world;
    }

    public void remove() {
        world.remove(this);
    }

    @Override
    public String toString() {
        return getName() + " (" + getClass().getSimpleName() + ")";
    }
}
