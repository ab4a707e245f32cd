// Stand-in for the Bukkit API's monster: a living entity that is hostile, such as a zombie.
package org.bukkit.entity;

import org.bukkit.World;

public class Monster extends LivingEntity {

    public Monster(World world, String name) {
        super(world, name);
    }
}
