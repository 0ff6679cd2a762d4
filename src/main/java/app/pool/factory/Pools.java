/*
 * Builds object pools on top of androidx SynchronizedPool. ManagedPool takes objects from the
 * wrapped pool and falls back to the Factory when that pool is empty. On release it runs the
 * Resetter before handing the object back. For objects that implement Poolable, both paths update
 * the PoolState flag, which requires getPoolState to return a PoolState.DefaultPoolState or the
 * cast fails.
 */
package app.pool.factory;

import android.util.Log;

public final class Pools {

    /**
     * Shared resetter that leaves objects untouched; it is typed on Object so it can be assigned,
     * unchecked, to a pool of any element type.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {

        }
    };


    /**
     * maxSize caps only how many released objects are held; SynchronizedPool rejects a maxSize of
     * zero or less, and acquire creates new objects without limit.
     */
    public static <T extends Poolable> androidx.core.util.Pools.Pool<T> createPool(int maxSize, Factory<T> factory) {
        androidx.core.util.Pools.SynchronizedPool<T> pool = new androidx.core.util.Pools.SynchronizedPool<>(maxSize);
        // The raw type allows the Resetter<Object> to be passed where a Resetter<T> is expected.
        Resetter resetter = NO_OP_RESETTER;
        return new ManagedPool<>(pool, factory, resetter);
    }

    /**
     * An interface that allows users of factory pools to keep track of whether or not the object
     * they're using is already in a given pool.
     */
    public interface Poolable {

        PoolState getPoolState();

    }

    /**
     * Allows users to reset objects before they are stored in a pool.
     */
    public interface Resetter<T> {

        void reset(T object);

    }

    /**
     * Allows users to create objects to be stored in a pool.
     *
     */
    public interface Factory<T> {

        /** Creates a new instance. */
        T create();

    }

    /**
     * Wraps any androidx Pool, adding lazy creation through the factory, a reset step on release,
     * and tracking of the in-pool flag.
     */
    public static final class ManagedPool<T> implements androidx.core.util.Pools.Pool<T> {
        public final androidx.core.util.Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public ManagedPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory,
                    Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // The wrapped pool returns null when it holds nothing, which is the trigger for
            // creating a new object.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // Creation is logged only when VERBOSE logging is enabled for the FactoryPools
                // tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Clearing the flag marks the object as in use, whether it was reused or newly
            // created.
            if (result instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) result).getPoolState()).inPool = false;
            }
            return result;
        }

        @Override
        public boolean release(T poolableObject) {
            // The flag is set and the resetter runs before the wrapped pool decides whether to
            // keep the object.
            if (poolableObject instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) poolableObject).getPoolState()).inPool = true;
            }
            resetter.reset(poolableObject);
            // Returns false when the pool is full, dropping the object with its flag still true;
            // the androidx pool throws if the same object is released twice.
            return pool.release(poolableObject);
        }
    }

}
