// Stand-in for the Bukkit API's living entity: an entity with health, such as an animal.
package org.bukkit.entity;

import org.bukkit.World;

public class LivingEntity extends Entity {

    private int health = 20;

    public LivingEntity(World world, String name) {
        super(world, name);
    }

    public int getHealth() {
        return health;
    }

    public void damage(int amount) {
        health = Math.max(0, health - amount);
    }
}
