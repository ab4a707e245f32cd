// Stand-in for the Bukkit API's painting: an entity that is not living.
package org.bukkit.entity;

import org.bukkit.World;

public class Painting extends Entity {

    public Painting(World world, String name) {
        super(world, name);
    }
}
