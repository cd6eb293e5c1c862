/*
 * Closed-form damped spring that returns the position and velocity reached after timeMillis,
 * starting from a given position and velocity and moving toward targetPosition. The first call
 * derives the characteristic roots (overdamped case) or the damped frequency (underdamped case)
 * from naturalFrequency and dampingRatio, then sets initialized. Later edits to those fields are
 * therefore not re-derived unless initialized is reset. Both results come back packed into one
 * Long.
 */
package unnamed

import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin
import kotlin.math.sqrt

class SpringSimulation {

    @JvmField
    var naturalFrequency: Double = 0.0

    @JvmField
    var dampingRatio: Float = 0.0f

    @JvmField
    var targetPosition: Float = 0.0f

    @JvmField
    var initialized = false

    @JvmField
    var dampedFrequency: Double = 0.0

    @JvmField
    var root1: Double = 0.0

    @JvmField
    var root2: Double = 0.0

    /**
     * Computes the value and velocity of the spring at [timeMillis].
     *
     * @return the position in the upper 32 bits and the velocity in the lower 32 bits, both as float bits
     */
    fun sampleAt(
        position: Float,
        velocity: Float,
        timeMillis: Long
    ): Long {
        var newPosition: Float
        var newVelocity: Float
        val dt: Double

        if (!initialized) {
            // Float.MAX_VALUE serves as the unset target, so sampling before a target is assigned
            // throws.
            if (targetPosition == Float.MAX_VALUE) {
                throw IllegalStateException(
                    "Error: Final position of the spring must be set " +
                        "before the animation starts"
                )
            }
            // Roots are -ζω ± ω√(ζ²−1). For example, ζ = 2 and ω = 1 give √3 ≈ 1.732, so root1 ≈
            // −0.268 and root2 ≈ −3.732.
            if (dampingRatio > 1) {
                root1 = -dampingRatio * naturalFrequency +
                        naturalFrequency * sqrt(dampingRatio.toDouble() * dampingRatio - 1)
                root2 = -dampingRatio * naturalFrequency -
                        naturalFrequency * sqrt(dampingRatio.toDouble() * dampingRatio - 1)
            } else {
                // A ratio of exactly 1 needs neither value. A negative ratio leaves
                // dampedFrequency unchanged.
                if (dampingRatio >= 0 && dampingRatio < 1) {
                    dampedFrequency =
                        naturalFrequency * sqrt(1 - dampingRatio.toDouble() * dampingRatio)
                }
            }
            initialized = true
        }

        // The solution works in displacement from the target, which is added back when newPosition
        // is computed.
        val dp = position - targetPosition
        // Converts to seconds, so 500 ms becomes 0.5.
        val timeSec = timeMillis / 1000.0

        if (dampingRatio > 1) {
            // Chooses coefficients so that coef + coef2 equals dp and coef·root1 + coef2·root2
            // equals velocity, which matches the start state at t = 0.
            val coef = (velocity - root2 * dp) / (root1 - root2)
            val coef2 = dp - coef
            val uncorrectedPosition = coef * exp(root1 * timeSec) + coef2 * exp(root2 * timeSec)
            val uncorrectedVelocity =
                coef * root1 * exp(root1 * timeSec) + coef2 * root2 * exp(root2 * timeSec)
            dt = uncorrectedPosition
            newVelocity = uncorrectedVelocity.toFloat()
        } else if (dampingRatio == 1f) {
            // Critically damped form (coef·t + coef2)·e^(−ωt), where coef2 = dp fixes the start
            // position and coef fixes the start velocity.
            val coef2 = dp
            val coef = velocity + naturalFrequency * dp
            val uncorrectedPosition =
                (coef * timeSec + coef2) * exp(-naturalFrequency * timeSec)
            val uncorrectedVelocity = exp(-naturalFrequency * timeSec) *
                (coef * -naturalFrequency * timeSec + coef +
                    coef2 * -naturalFrequency)
            dt = uncorrectedPosition
            newVelocity = uncorrectedVelocity.toFloat()
        } else {
            // Underdamped form. Dividing by dampedFrequency makes the derivative at t = 0 equal
            // velocity.
            val coef = 1 / dampedFrequency * (velocity + naturalFrequency * dp * dampingRatio)
            val coef2 = dp
            val uncorrectedPosition =
                exp(-naturalFrequency * dampingRatio * timeSec) *
                    (coef2 * cos(dampedFrequency * timeSec) +
                        coef * sin(dampedFrequency * timeSec))
            val uncorrectedVelocity =
                -naturalFrequency * uncorrectedPosition * dampingRatio +
                    exp(-naturalFrequency * dampingRatio * timeSec) *
                    (-dampedFrequency * coef2 * sin(dampedFrequency * timeSec) +
                        dampedFrequency * coef * cos(dampedFrequency * timeSec))
            dt = uncorrectedPosition
            newVelocity = uncorrectedVelocity.toFloat()
        }

        // dt holds the displacement, not a time step, and is shifted back by the target here.
        newPosition = (dt + targetPosition).toFloat()

        // Masking with 0xffffffff stops a negative velocity's sign extension from overwriting the
        // position bits.
        return ((newPosition.toRawBits().toLong() shl 32) or
            (newVelocity.toRawBits().toLong() and 0xffffffffL))
    }
}
