// Stand-in for the Spigot 1.8.8 API: the base of every event; the Cancellable ones take its cancelled state.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
