package app.pool.factory;

import android.util.Log;

public final class Pools {

    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {

        }
    };


    public static <T extends Poolable> e.i.k.c<T> createPool(int maxSize, Factory<T> factory) {
        e.i.k.e_2 pool = new e.i.k.e_2<>(maxSize);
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

    public static final class ManagedPool<T> implements e.i.k.c<T> {
        public final e.i.k.c<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public ManagedPool(e.i.k.c<T> pool, Factory<T> factory,
                    Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T a() {
            T result = pool.a();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) result).getPoolState()).inPool = false;
            }
            return result;
        }

        @Override
        public boolean b(T poolableObject) {
            if (poolableObject instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) poolableObject).getPoolState()).inPool = true;
            }
            resetter.reset(poolableObject);
            return pool.b(poolableObject);
        }
    }

}
