package unnamed

/**
 * Growable int buffer holding entries of three or four integers.
 *
 * The buffer doubles its capacity when a new entry does not fit.
 */
class TriangleBuffer(capacity: Int) {
    var data: IntArray = IntArray(capacity)
        private set
    var size: Int = 0
        private set

    fun addTriangle(
        vertexIdx0: Int,
        vertexIdx1: Int,
        primitiveStartOffset: Int
    ) {
        val newSize = size + 3
        // Grows while the entry would fill the array exactly, so at least one slot stays free
        // after each append.
        if (newSize >= data.size) {
            val newData = data.copyOf(data.size * 2)
            data = newData
        }
        // The offset is added to both indices and stored as the third value; indices 2 and 5 with
        // offset 10 store 12, 15, 10.
        data[size] = vertexIdx0 + primitiveStartOffset
        data[size + 1] = vertexIdx1 + primitiveStartOffset
        data[size + 2] = primitiveStartOffset

        size = newSize
    }

    fun addQuad(vertexIdx0: Int, vertexIdx1: Int, vertexIdx2: Int, vertexIdx3: Int) {
        val newSize = size + 4
        if (newSize >= data.size) {
            val newData = data.copyOf(data.size * 2)
            data = newData
        }
        data[size] = vertexIdx0
        data[size + 1] = vertexIdx1
        data[size + 2] = vertexIdx2
        data[size + 3] = vertexIdx3

        size = newSize
    }

    // Quicksort over 3-int entries, ordered by the first and then the second value;
    // the entry at [end] is the pivot.
    fun sortRange(start: Int, end: Int) {
        if (start < end) {
            // Entries from start through i are not greater than the pivot; i begins one entry
            // before start.
            var i: Int = start - 3
            var j: Int = start
            while (j < end) {
                // Only the first two values are compared; equal keys go to the left side.
                if ((data[j]) < (data[end]) || data[j] == data[end] &&
                    data[j + 1] <= data[end + 1]
                ) {
                    i += 3
                    swapEntries(i, j)
                }
                j += 3
            }
            // The pivot lands at i + 3, so the two recursive ranges skip it. start and end must be
            // entry starts, and end is inclusive.
            swapEntries(i + 3, end)
            sortRange(start, i)
            sortRange(i + 6, end)
        }
    }

    fun swapEntries(index1: Int, index2: Int) {
        // index1 and index2 are both at the start of the entries
        var temp: Int = data[index1]
        data[index1] = data[index2]
        data[index2] = temp
        temp = data[index1 + 1]
        data[index1 + 1] = data[index2 + 1]
        data[index2 + 1] = temp
        temp = data[index1 + 2]
        data[index1 + 2] = data[index2 + 2]
        data[index2 + 2] = temp
    }
}
