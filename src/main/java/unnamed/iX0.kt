/*
 * Turns a keyframe config into a CA2. It records each stored keyframe's time together with a BA2
 * holding the converted value and the entry's easing, then ensures that times 0 and config.a are
 * present and sorts them. The nested b adds keyframes to its map as a entries with easing Oi0.d,
 * and a compares and hashes by that value and easing.
 */
package unnamed

import java.util.Arrays

class iX0<T>(@JvmField val a: b<T>) : yi0<T> {

    @Suppress("UNCHECKED_CAST")
    override fun <V : ue> a(converter: bw2<T, V>): CA2<V> {
        val config = a
        val keyframes = config.b as es1<*>
        // The capacity is e plus two, matching the at most two extra times, 0 and config.a, that
        // are added after the scan.
        val timestamps = ds1(keyframes.e + 2)
        val infoMap = es1<BA2<V>>(keyframes.e)
        val keys = keyframes.b
        val values = keyframes.c
        val metadata = keyframes.a
        // With fewer than two metadata words, lastIndex is negative and the scan is skipped, so no
        // keyframe is read.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // groups whose slots are all empty or deleted are skipped
                if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                    // Earlier groups give 8 slots and the last group gives 7; for example, with
                    // lastIndex 1, group 0 reads 8 slots and group 1 reads 7 before the loop
                    // breaks.
                    val slotCount = 8 - (group - lastIndex).inv().ushr(31)
                    for (slot in 0 until slotCount) {
                        if ((0xffL and slots) < 128L) {
                            // A low byte under 128 marks a slot to read, and its entry index is
                            // group times 8 plus slot, so group 2, slot 3 gives index 19.
                            val index = (group shl 3) + slot
                            val time = keys[index]
                            val entry = values[index] as a<*>
                            timestamps.b(time)
                            // infoMap uses the same time key as timestamps, and the value goes
                            // through converter.a().g before it is cast to V.
                            infoMap.i(time, BA2<V>(converter.a().g(entry.a as Float?) as V, entry.b as Ni0))
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == lastIndex) {
                    break
                }
                group++
            }
        }
        if (!keyframes.a(0)) {
            // inserts 0 at the front of the timestamps
            val size = timestamps.b
            if (size < 0) {
                throw IndexOutOfBoundsException("Index 0 must be in 0.." + timestamps.b)
            }
            timestamps.c(size + 1)
            val content = timestamps.a
            val currentSize = timestamps.b
            if (currentSize != 0) {
                xt0.l(1, 0, currentSize, content, content)
            }
            content[0] = 0
            timestamps.b++
        }
        // The end time config.a is added only when no keyframe already uses it, so the time is
        // never listed twice.
        if (!keyframes.a(config.a)) {
            timestamps.b(config.a)
        }
        // Map order is not time order, so only the first sortSize entries are sorted; for example,
        // keys 300 and 100 with end 500 become 0, 300, 100, 500 and then 0, 100, 300, 500.
        val sortSize = timestamps.b
        if (sortSize != 0) {
            val content = timestamps.a
            Arrays.sort(content, 0, sortSize)
        }
        return CA2(timestamps, infoMap, config.a, Oi0.d)
    }

    class a<T> : W1 {

        constructor() : super() {
            // The no-argument constructor always throws, so entries can only come from the Int
            // constructor, as b.e uses.
            throw NullPointerException()
        }

        constructor(i: Int) : super(0)

        override fun equals(other: Any?): Boolean {
            if (other === this) {
                return true
            }
            if (other !is a<*>) {
                return false
            }
            // Two entries are equal when both the Float value and the Ni0 easing match, which
            // makes a null value equal to another null value.
            return other.a as Float? == a as Float? && other.b as Ni0? == b as Ni0?
        }

        override fun hashCode(): Int {
            val value = a as Float?
            val hash = e5.b(0, (value?.hashCode() ?: 0) * 31, 31)
            return (b as Ni0).hashCode() + hash
        }
    }

    class b<T> : xS0() {

        @Suppress("UNCHECKED_CAST")
        fun e(value: Float?, time: Int): a<T> {
            val easing = Oi0.d
            val entry = a<T>(0)
            entry.a = value
            entry.b = easing
            (this.b as es1<Any?>).i(time, entry)
            return entry
        }
    }
}
