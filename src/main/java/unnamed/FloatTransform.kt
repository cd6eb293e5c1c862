/*
 * A one-method contract that maps a Float to another Float. What the mapping does is left to each
 * implementer.
 */
package unnamed

interface FloatTransform {
    fun transform(value: Float): Float
}
