/*
 * A functional interface, so a lambda can supply the value of type Self.
 */
package unnamed

fun interface SelfProvider<Self> {
    fun provide(): Self
}
