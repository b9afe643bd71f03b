/*
 * Holds reusable objects in a fixed-capacity stack. release and isInPool push on top, and acquire
 * pops the most recently stored object; both modes behave the same apart from capacity. A push
 * into a full pool is dropped. release does not check for duplicates, while isInPool throws on an
 * instance already held, otherwise stores it if there is room and returns whether it did.
 */
package pool

import entries.PoolEntry

class ObjectPool {
    val items: Array<Any?>
    var count = 0
    // 1 for the default 256-slot pool, 0 for a pool created with an explicit size
    val mode: Int

    constructor() {
        mode = 1
        items = arrayOfNulls(256)
    }

    constructor(maxSize: Int) {
        mode = 0
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxSize)
    }

    fun acquire(): Any? = when (mode) {
        0 -> if (count > 0) {
            val idx = --count
            // Clearing the slot drops the pool's reference, so a handed-out object is not kept
            // alive by the array.
            items[idx].also { items[idx] = null }
        } else null
        else -> if (count > 0) {
            val idx = count - 1
            items[idx].also { items[idx] = null }.also { count = idx }
        } else null
    }

    fun release(instance: PoolEntry) {
        if (count < items.size) {
            items[count] = instance
            count++
        }
    }

    fun isInPool(instance: Any): Boolean {
        var found = false
        for (i in 0 until count) {
            if (items[i] === instance) { found = true; break }
        }
        if (found) throw IllegalStateException("Already in the pool!")
        if (count < items.size) {
            items[count] = instance
            count++
            return true
        }
        return false
    }

}
