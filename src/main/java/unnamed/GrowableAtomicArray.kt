/*
 * Holds indexed values in an atomic array. Reads past the end give null, and writes past the end
 * copy into a larger array that is then published through the volatile field.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.math.max

class GrowableAtomicArray<T>(capacity: Int) {
    @Volatile
    private var table = AtomicReferenceArray<T>(capacity)

    fun size(): Int = table.length()

    operator fun get(index: Int): T? = table.let { if (index < it.length()) it.get(index) else null }

    operator fun set(index: Int, value: T) {
        var curTable = table
        val size = curTable.length()
        if (index < size) {
            // The index fits in the current array
            curTable[index] = value
        } else {
            // Reallocate the array
            val newSize = max(index + 1, size * 2)
            // Grows to the larger of index + 1 and double the size: size 4 and index 10 give 11.
            val newTable = AtomicReferenceArray<T>(newSize)
            // Copy the previous elements
            for (i in 0..<size) {
                newTable[i] = curTable[i]
            }

            curTable = newTable
            curTable[index] = value
            table = curTable
        }
    }
}
