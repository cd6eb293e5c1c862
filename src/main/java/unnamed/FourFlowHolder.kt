/*
 * Groups four ME1 values as first through fourth and has no behavior of its own.
 */
package unnamed

class FourFlowHolder(
    val first: ME1,
    val second: ME1,
    val third: ME1,
    val fourth: ME1,
)
