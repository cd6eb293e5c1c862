/*
 * A single suspending call that returns an untyped, possibly null result.
 */
package unnamed

interface Transformer {
    suspend fun transform(): Any?
}
