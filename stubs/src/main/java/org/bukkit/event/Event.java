// Stand-in for the Bukkit API's event, with the types and priorities that listeners register for.
package org.bukkit.event;

public abstract class Event {

    public enum Type {
        PLAYER_JOIN, CUSTOM_EVENT
    }

    public enum Priority {
        Normal
    }

    private final Type type;

    protected Event(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
