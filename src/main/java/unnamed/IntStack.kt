/*
 * Growable int stack; capacity starts at 10 and doubles when full, so pushing the 11th value grows
 * it to 20.
 */
package unnamed

class IntStack {
    var values = IntArray(10)
    var size = 0

    fun pop(): Int {
        // Decrements first, so it reads the top value; on an empty stack the index is −1 and the
        // read throws.
        return values[--size]
    }

    fun push(value: Int) {
        val len = values.size
        if (size >= len) {
            values = values.copyOf(len * 2)
        }
        values[size++] = value
    }
}
