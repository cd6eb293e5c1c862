/*
 * Maps every Number to 0, ignoring its value; ZERO is a shared instance.
 */
package unnamed

class IntToZeroFunction : (Number) -> Int {
    override fun invoke(p1: Number): Int {
        p1.toInt()

        return 0
    }

    companion object {
        val ZERO = IntToZeroFunction()
    }
}
