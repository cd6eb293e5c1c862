/*
 * Singleton unit passing "st" to its base; prints as Stones.
 */
package unnamed

data object Stones : TextDisplayBase("st") {
    override fun toString(): String = "Stones"
}
