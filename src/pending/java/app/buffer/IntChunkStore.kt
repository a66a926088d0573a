/*
 * Stores ints in 768-slot blocks borrowed from a pool; allocate must add blocks before get or set
 * can reach them, and releaseAll returns the blocks to the pool.
 */
package app.buffer

class IntChunkStore() {

    private companion object {
        const val CHUNK_SIZE = 768
    }

    private val blocks = mutableListOf<IntArray>()

    fun getBlockCount(): Int =
        blocks.size

    /**
     * Index 1000 reads block 1, slot 232.
     */
    operator fun get(i: Int): Int =
        blocks[i / CHUNK_SIZE][i % CHUNK_SIZE]

    fun indexFlow() = sequence {
        var bp = 0
        blocks.forEach { block ->
            var i = 0
            while (i < block.size) {
                // Yields the start of each six-slot group whose first slot isn't -1; 768 divides
                // by six, so groups never span two blocks.
                if (get(bp) != -1) {
                    yield(bp)
                }
                i += 6
                bp += 6
            }
        }
    }

    fun allocate(c: Int) {
        repeat(times = c) {
            blocks.add(Pools.intArrayPool.borrow() as IntArray)
        }
    }

    fun releaseAll() {
        blocks.forEach {
            Pools.intArrayPool.recycle(it)
        }
        blocks.clear()
    }

    operator fun set(i: Int, value: Int) {
        blocks[i / CHUNK_SIZE][i % CHUNK_SIZE] = value
    }
}
