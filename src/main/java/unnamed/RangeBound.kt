/*
 * Names which end of a range is meant: the lower bound or the upper bound.
 */
package unnamed

enum class RangeBound {
    Min,
    Max
}
