/*
 * Keeps entries under a mutex and hands back a copy whose indices count back from the last
 * appended index.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ScrollingBuffer<T : BufferEntry>() {
    val buffer: EntryBuffer<T> = EntryBuffer()
    val mutex: Mutex = Mutex()

    // index of the most recently appended entry
    var startIndex: Int = -1

    suspend fun snapshot(): kotlin.collections.List<IndexedValue<T>> =
        mutex.withLock {
            val list = buffer.items()
            // The last item is labelled startIndex: with startIndex 9 and three items, the shift
            // is 7, giving indices 7, 8 and 9.
            val shiftIndex = startIndex - list.size + 1
            list.mapIndexed { index: Int, value: T -> IndexedValue(index + shiftIndex, value) }
        }

    suspend fun appendEntry(entry: IndexedValue<T>) {
        mutex.withLock {
            startIndex = entry.index
            buffer.add(entry.value)
        }
    }
}
