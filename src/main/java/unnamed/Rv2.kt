/*
 * Serializable triple of three typed values, printed as (a, d, g).
 */
package unnamed

import java.io.Serializable

data class Rv2<A, B, C>(
    val a: A,
    val d: B,
    val g: C,
) : Serializable {
    override fun toString(): String {
        return "($a, $d, $g)"
    }
}
