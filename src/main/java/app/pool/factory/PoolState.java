/*
 * Holds a pooled object's in-pool flag, which is volatile, so a write on one thread is seen by the
 * others.
 */
package app.pool.factory;

/**
 * Tells whether a pooled object is sitting in its pool: ManagedPool clears inPool when it hands
 * the object out and sets it when the object comes back.
 */
public abstract class PoolState {

    public static final class DefaultPoolState extends PoolState {
        public volatile boolean inPool;
    }
}
