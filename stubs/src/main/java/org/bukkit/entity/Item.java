// Stand-in for the Bukkit API's item: a drop lying in the world.
package org.bukkit.entity;

import org.bukkit.World;

public class Item extends Entity {

    public Item(World world, String name) {
        super(world, name);
    }
}
