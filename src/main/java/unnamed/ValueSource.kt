/*
 * A single-method contract for any source that supplies a resolved value, possibly null.
 */
package unnamed

interface ValueSource {

    fun getResolvedValue(): Any?
}
