// Stand-in for Fabric API (needs the game and Fabric Loader): an event that callbacks register on; invoker() calls them all.
package net.fabricmc.fabric.api.event;

public abstract class Event<T> {
    protected T invoker;

    public final T invoker() { return invoker; }

    public abstract void register(T listener);
}
