/*
 * Estimates a one-dimensional velocity from timed samples kept in a 20-slot ring buffer. addSample
 * writes each new sample one slot past the last. computeVelocity walks backward from the newest
 * slot, keeping samples until one is too old or too far from its neighbour. It then applies either
 * an impulse estimate or a least-squares fit and clamps the result to ±maximumVelocity.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.sign
import kotlin.math.sqrt

class VelocityTracker2(val strategy: Strategy) {

    var index = 0
    /**
     * The fewest samples each strategy needs before it estimates anything; with fewer,
     * computeVelocity returns 0.
     */
    val minSamples = when (strategy) {
        Strategy.Impulse -> 2
        Strategy.Lsq2 -> 3
    }
    /**
     * Sample objects are created lazily and then reused in place, so the slots fill from 1 upward
     * and later wrap round.
     */
    val samples: Array<q20?> = Array(20) { null }
    val positions: FloatArray = FloatArray(20)
    val durations: FloatArray = FloatArray(20)
    /**
     * Receives the output of solveLeastSquares; only element 1 is read.
     */
    val scratch: FloatArray = FloatArray(3)

    fun addSample(dataPoint: Float, time: Long) {
        // The index advances before the write, so the field always names the newest slot. The
        // first sample, starting from 0, lands in slot 1.
        val pos = (this.index + 1) % 20
        this.index = pos
        val sample = samples[pos]
        if (sample == null) {
            samples[pos] = q20().apply {
                this.a = time
                this.b = dataPoint
            }
        } else {
            sample.a = time
            sample.b = dataPoint
        }
    }

    fun computeVelocity(maximumVelocity: Float): Float {
        // The negated comparison also rejects NaN, not only zero and negatives.
        if (!(maximumVelocity > 0f)) {
            throwIllegalArgument("maximumVelocity should be a positive value. You specified=$maximumVelocity")
        }
        // Iterate samples by going to older samples in time until either
        // 1. We can't find two consecutive samples close enough to each other in time
        // 2. We can't find two consecutive samples with similar delta, sample-time wise

        var currentSample: q20?
        var index = index
        // A local index shadows the field, so the walk leaves the newest-slot marker untouched. An
        // empty newest slot means no samples yet, and the result is 0.
        val newestSample = samples[index]
        if (newestSample == null) {
            return 0f
        } else {
            var valuesSize = 0
            var oldestSample = newestSample
            while (samples[index].also { currentSample = it } != null) {
                // age is measured from the newest sample. For Lsq2, delta is the gap to the
                // previously visited sample.
                val age = (newestSample.a - currentSample!!.a).toFloat()
                val delta = abs(currentSample!!.a - oldestSample.a).toFloat()
                oldestSample = if (strategy != Strategy.Lsq2) newestSample else currentSample!!
                if (age > 100f || delta > 40f) {
                    // If the current sample is not similar in age compared to the next one, we discard
                    // all older samples.
                    break
                }

                this.positions[valuesSize] = currentSample!!.b
                // Durations are stored as negative ages, so the newest sample sits at 0 and older
                // ones go more negative.
                this.durations[valuesSize] = -age

                // Stepping back from slot 0 wraps to slot 19.
                if (index == 0) {
                    index = 20
                }
                index--

                if (++valuesSize >= 20) {
                    // Stop at 20 samples.
                    break
                }
            }

            // The velocity is only estimated when there are enough samples
            val velocity = if (valuesSize >= minSamples) {
                val work: Float
                work = when (strategy) {
                    Strategy.Impulse -> {
                        var work = 0f
                        // Worked example with times 0, 10, 20 and positions 0, 5, 10. The oldest
                        // pair gives 0.5, so work becomes 0.25 and is then halved to 0.125. The
                        // newer pair also gives 0.5 and adds nothing. The result is sqrt(0.25) =
                        // 0.5, which becomes 500 after the ×1000.
                        var dur = durations[valuesSize - 1]
                        for (i in valuesSize - 1 downTo 1) {
                            val nextDur = durations[i - 1]
                            // Samples with equal timestamps are skipped to avoid dividing by zero.
                            if (dur == nextDur) {
                                continue
                            }
                            val sampleVelocity = (positions[i] - positions[i - 1]) / (dur - nextDur)
                            // The running work is turned back into a velocity, so each segment
                            // adds work in proportion to how much it changes that velocity.
                            val velocityDelta = sampleVelocity - sign(work) * sqrt(abs(work) * 2)
                            work += abs(sampleVelocity) * velocityDelta
                            // The work of the two oldest samples is halved.
                            if (i == valuesSize - 1) {
                                work *= 0.5f
                            }
                            dur = nextDur
                        }
                        sign(work) * sqrt(abs(work) * 2)
                    }
                    Strategy.Lsq2 -> {
                        try {
                            // When the fit throws IllegalArgumentException, the estimate becomes
                            // 0.
                            solveLeastSquares(durations, positions, valuesSize, scratch)
                            scratch[1]
                        } catch (e: IllegalArgumentException) {
                            0f
                        }
                    }
                }
                // Scales per-time-unit velocity by 1000, for example per millisecond to per
                // second.
                work * 1000
            } else {
                0f
            }
            // Zero and NaN both return 0. Any other value is capped in magnitude at
            // maximumVelocity while keeping its sign.
            return if (velocity != 0f && !velocity.isNaN()) {
                if (velocity > 0f) {
                    velocity.coerceAtMost(maximumVelocity)
                } else {
                    velocity.coerceAtLeast(-maximumVelocity)
                }
            } else {
                0f
            }
        }
    }

    /**
     * Strategy used to estimate the velocity.
     */
    enum class Strategy {
        Lsq2,
        Impulse
    }
}
