/*
 * Records positions for pointer ids 0 to 9 together with a bitmask of the ids that have been set.
 * set ignores out-of-range ids and only adds bits. copyFrom merges another set's recorded ids.
 * primaryPointerId reads id 7's position when bit 0x80 is set, and returns 65535 otherwise.
 */
package unnamed

class PointerIdSet {
    val pointerPositions = IntArray(10)

    var activePointers = 0

    val primaryPointerId: Int
        get() = if (activePointers and 0x80 != 0) pointerPositions[7] else 65535

    operator fun set(id: Int, pos: Int) {
        if (id < 0 || id >= pointerPositions.size) {
            return
        }

        val mask = 1 shl id
        activePointers = activePointers or mask
        pointerPositions[id] = pos
    }

    fun copyFrom(other: PointerIdSet) {
        for (i in 0 until 10) {
            if ((1 shl i) and other.activePointers != 0) {
                set(i, other.pointerPositions[i])
            }
        }
    }
}
