/*
 * Plain holder for two ints, first and second, with no behaviour.
 */
package unnamed

class PairOfInts(
    val first: Int,
    i: Int,
    val second: Int
)
