/*
 * Checks the pool in both its default and sized forms: released entries come back last-in
 * first-out, and an empty pool yields null. isInPool stores an object it doesn't hold and returns
 * true, throws IllegalStateException for one it already holds, and returns false once the pool is
 * full. The default pool holds 256 objects, and a size of zero is rejected.
 */
package pool;

import static org.junit.Assert.*;

import org.junit.Test;

import entries.PoolEntry;

public class ObjectPoolTest {
    @Test
    public void bothModesHandBackTheLastReleased() {
        for (ObjectPool pool : new ObjectPool[]{new ObjectPool(), new ObjectPool(2)}) {
            assertNull(pool.acquire());
            PoolEntry first = new PoolEntry() { };
            PoolEntry second = new PoolEntry() { };
            pool.release(first);
            pool.release(second);
            assertSame(second, pool.acquire());
            assertSame(first, pool.acquire());
            assertNull(pool.acquire());
            assertEquals(0, pool.getCount());
        }
    }

    @Test
    public void duplicatesThrowAndAFullPoolRefuses() {
        ObjectPool pool = new ObjectPool(1);
        Object pooled = new Object();
        assertTrue(pool.isInPool(pooled));
        assertEquals("Already in the pool!", assertThrows(IllegalStateException.class, () -> pool.isInPool(pooled)).getMessage());
        assertFalse(pool.isInPool(new Object()));
        // The size-1 pool already holds pooled, so this release is refused and pooled is the only
        // entry that can be acquired.
        pool.release(new PoolEntry() { });
        assertSame(pooled, pool.acquire());
        assertNull(pool.acquire());

        ObjectPool defaultPool = new ObjectPool();
        for (int i = 0; i < 256; i++) {
            assertTrue(defaultPool.isInPool(new Object()));
        }
        assertFalse(defaultPool.isInPool(new Object()));
        assertThrows(IllegalArgumentException.class, () -> new ObjectPool(0));
    }
}
