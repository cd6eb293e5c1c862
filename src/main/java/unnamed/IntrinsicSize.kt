/*
 * The two intrinsic measurement choices, Min and Max.
 */
package unnamed

enum class IntrinsicSize {
    Min,
    Max
}
