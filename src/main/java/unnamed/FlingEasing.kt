/*
 * Samples a fixed cubic easing curve into a 101-entry table once, when the object is first used.
 * Distance and velocity queries are then answered by linear interpolation between neighbouring
 * samples. The init block fills lookupTable and computeFling only reads it, so the table is
 * complete before any query. Entry i stands for time i / 100, and the last entry is pinned to 1.
 */
package unnamed

import kotlin.math.abs

/**
 * Fling の減衰スプラインをサンプリングしたテーブルと、その線形補間を提供する。
 */
object FlingEasing {
    data class FlingResult(
        val distanceCoefficient: Float,
        val velocityCoefficient: Float,
    )

    private const val ANDROID_SPLINE_TABLE_SIZE = 100

    /**
     * Entry i holds the curve's output at time i / 100, running from near 0 at index 0 to exactly
     * 1 at index 100.
     */
    val lookupTable: FloatArray = FloatArray(ANDROID_SPLINE_TABLE_SIZE + 1)

    init {
        val inverseTable = FloatArray(ANDROID_SPLINE_TABLE_SIZE + 1)
        // The lower search bounds carry over from one sample to the next
        var start = 0f
        var inverseStart = 0f
        // Times rise with i, so each solution p is at least the previous one; that is why start is
        // not reset inside the loop.
        for (i in 0 until ANDROID_SPLINE_TABLE_SIZE) {
            val t = i.toFloat() / ANDROID_SPLINE_TABLE_SIZE

            // Binary search to find P for the given X (time)
            var end = 1f
            var p = 0f
            var oneMinusP = 0f
            var bezierCoeff1 = 0f
            var cube = 0f
            // This is a bisection on p. The time polynomial rises from 0 at p = 0 to 1 at p = 1,
            // so halving [start, end] converges to a p within 1e-5 of t. Example at t = 0 starting
            // from [0, 1]: p = 0.5 gives time 0.321875, which is above t, so end becomes 0.5.
            while (true) {
                p = (end - start) / 2f + start
                oneMinusP = 1f - p
                bezierCoeff1 = p * 3f * oneMinusP
                cube = p * p * p
                val currentBezierTime = (p * 0.35000002f + oneMinusP * 0.175f) * bezierCoeff1 + cube
                if (abs(currentBezierTime - t) < 1e-05) { // PRECISION
                    break
                }

                if (currentBezierTime > t) {
                    end = p
                } else {
                    start = p
                }
            }
            // Evaluates the output polynomial at the p just found, so the entry maps time t to
            // output. The two polynomials differ only in their middle weights.
            lookupTable[i] = (oneMinusP * 0.5f + p) * bezierCoeff1 + cube

            // Same search on the other curve, for the inverse table
            var inverseEnd = 1f
            var q = 0f
            var oneMinusQ = 0f
            var inverseCoeff = 0f
            var inverseCube = 0f
            while (true) {
                q = (inverseEnd - inverseStart) / 2f + inverseStart
                oneMinusQ = 1f - q
                inverseCoeff = q * 3f * oneMinusQ
                inverseCube = q * q * q
                val currentValue = (oneMinusQ * 0.5f + q) * inverseCoeff + inverseCube
                if (abs(currentValue - t) < 1e-05) {
                    break
                }

                if (currentValue > t) {
                    inverseEnd = q
                } else {
                    inverseStart = q
                }
            }
            inverseTable[i] = (q * 0.35000002f + oneMinusQ * 0.175f) * inverseCoeff + inverseCube
        }
        inverseTable[ANDROID_SPLINE_TABLE_SIZE] = 1f
        // The loop stops at index 99, so the endpoint is set here; at p = 1 the output polynomial
        // equals 1.
        lookupTable[ANDROID_SPLINE_TABLE_SIZE] = 1f
    }

    /**
     * 時刻 t（0〜1 に丸める）における距離係数と速度係数をテーブルから線形補間で求める。
     */
    fun computeFling(t: Float): FlingResult {
        // Transform the input time through the table to get the normalized distance/position
        val u = t.coerceIn(0f, 1f)
        // The floor of 100u picks the segment. Example: u = 0.255 gives index 25, uMin 0.25 and
        // uMax 0.26. The velocity is then (T[26] - T[25]) / 0.01, and the distance is T[25] +
        // 0.005 × velocity.
        val index = (ANDROID_SPLINE_TABLE_SIZE * u).toInt()

        // For u = 1 the index is 100, the branch below is skipped, and these defaults give
        // distance 1 and velocity 0.
        var distanceCoefficient = 1.0f
        var velocityCoefficient = 0.0f
        if (index < ANDROID_SPLINE_TABLE_SIZE) {
            val uMin = index.toFloat() / ANDROID_SPLINE_TABLE_SIZE
            val uMax = (index + 1).toFloat() / ANDROID_SPLINE_TABLE_SIZE

            velocityCoefficient =
                (lookupTable[index + 1] - lookupTable[index]) / (uMax - uMin)
            distanceCoefficient = lookupTable[index] + (u - uMin) * velocityCoefficient
        }
        return FlingResult(distanceCoefficient, velocityCoefficient)
    }
}
