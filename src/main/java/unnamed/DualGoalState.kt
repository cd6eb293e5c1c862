/*
 * Holds a timestamp and two velocity trackers, both using the Lsq2 strategy.
 */
package unnamed

class DualGoalState {

    var timestamp = 0L

    val first = VelocityTracker2(VelocityTracker2.Strategy.Lsq2)
    val second = VelocityTracker2(VelocityTracker2.Strategy.Lsq2)
}
