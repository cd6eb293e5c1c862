/*
 * Turns keyframe times and points into one row of CurveSegment objects per time interval. Each
 * segment moves one x,y pair between two keyframes, either in a straight line or along a
 * quarter-ellipse arc. Arc segments build a lookup table at construction so that time maps to an
 * even speed along the arc. setProgress must be called before getVelocityX or getVelocityY,
 * because those read the sine and cosine it caches. All arc segments build their table in one
 * companion array, and each new arc segment overwrites it.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

/**
 * points[i] holds interleaved x,y pairs for keyframe i, and times needs one more entry than the
 * number of segment rows.
 */
internal class CurvePathTable(modes: IntArray, times: FloatArray, points: Array<FloatArray>) {

  internal class CurveSegment(
      mode: Int,
      val startTime: Float,
      val endTime: Float,
      val startX: Float,
      val startY: Float,
      val endX: Float,
      val endY: Float,
  ) {
    companion object {
      /**
       * The 91 entries sample the quarter arc in one-degree steps from 0 to 90.
       */
      private var sharedValues: FloatArray? = null

      /** Arc-length table shared by all segments, created on first use. */
      val sharedTable: FloatArray
          get() = sharedValues ?: FloatArray(91).also { sharedValues = it }
    }

    // Mode 1 always walks the arc the other way round, modes 4 and 5 depending on the vertical direction.
    private val reversed: Boolean =
        when (mode) {
          1 -> true
          4 -> endY - startY > 0f
          5 -> endY - startY < 0f
          else -> false
        }

    /**
     * Maps time onto 0..1, for example start 0 and end 2 give 0.5 per unit of time.
     */
    private val invRange = 1f / (endTime - startTime)
    private var sinValue = 0f
    private var cosValue = 0f
    private val lookupTable = FloatArray(101)
    private val deltaX: Float
    private val deltaY: Float
    private val originX: Float
    private val originY: Float
    private val scale: Float
    private val linear: Boolean
    private val totalLength: Float

    init {
      val dx = endX - startX
      val dy = endY - startY

      // Mode 3, or a nearly flat dx or dy, collapses the ellipse, so the segment is treated as a
      // line. In that case originX and originY hold the change per unit of time.
      if (mode == 3 || abs(dx) < 0.001f || abs(dy) < 0.001f) {
        this.linear = true
        this.deltaX = Float.NaN
        this.deltaY = Float.NaN
        this.originX = dx / (endTime - startTime)
        this.originY = dy / (endTime - startTime)
        // For example, dx 3 and dy 4 give a length of 5, and over a time range of 2 the scale is
        // 2.5.
        this.totalLength = hypot(dy, dx)
        this.scale = totalLength * invRange
      } else {
        this.linear = false

        this.deltaX = (if (reversed) -1 else 1) * dx
        this.deltaY = dy * (if (reversed) 1 else -1)
        this.originX = if (reversed) endX else startX
        this.originY = if (reversed) startY else endY

        val dy2 = startY - endY

        val sharedValues = sharedTable

        var prevX = 0f
        var prevY = 0f
        var arcLength = 0f
        // Adds chord lengths between neighbouring samples. Entry 0 is never written and stays 0.
        sharedValues.indices.forEach { index ->
          // Compute point in quadrant space on the ellipse arc
          val angle =
              Math.toRadians((90.0 * index) / (sharedValues.size - 1)).toFloat()
          val x = sin(angle) * dx
          val y = cos(angle) * dy2

          if (index > 0) {
            // Compute linear distance
            arcLength += hypot(x - prevX, y - prevY)
            sharedValues[index] = arcLength
          }

          prevX = x
          prevY = y
        }

        this.totalLength = arcLength
        // Normalize the accumulated arc lengths
        sharedValues.indices.forEach { index -> sharedValues[index] /= arcLength }

        this.scale = totalLength * invRange

        // Compute normalizedLookup
        this.lookupTable.indices.forEach { index ->
          val position = index / (this.lookupTable.size - 1F)
          // A miss returns -(insertion point)-1. For insertion point p, end is p+1 and start is
          // p-1, so the value is interpolated between samples p-1 and p. A result of -1 means the
          // position lies before the first sample.
          val searchIndex = sharedValues.binarySearch(position, 0, sharedValues.size)
          when {
            searchIndex >= 0 -> lookupTable[index] = searchIndex / (sharedValues.size - 1f)
            searchIndex == -1 -> lookupTable[index] = 0f
            // Interpolate
            else -> {
              val end = -searchIndex
              val start = end - 2

              lookupTable[index] =
                  (start + (position - sharedValues[start]) /
                      (sharedValues[end - 1] - sharedValues[start])) /
                      (sharedValues.size - 1)
            }
          }
        }
      }
    }

    /**
     * Values are clamped first, so baseIndex+1 stays in range. For example, 0.255 on 101 entries
     * gives position 25.5, base 25 and fraction 0.5.
     */
    private fun interpolate(value: Float, table: FloatArray): Float {

      when {
        value <= 0F -> return 0F
        value >= 1F -> return 1F
      }

      // Normalize and index to lookup size
      val position = value * (table.size - 1)
      val baseIndex = position.toInt()
      val localFraction = position - baseIndex
      val base = table[baseIndex]

      return interpolateBetween(table[baseIndex + 1], base, localFraction, base)
    }

    fun setProgress(progress: Float) {
      // A reversed segment measures its progress back from endTime.
      val position = (if (reversed) endTime - progress else progress - startTime) * invRange
      val angle = interpolate(position, lookupTable)
      // 1.5707964f is π / 2 as a float
      val radians = (angle * 1.5707964f).toDouble()

      sinValue = sin(radians).toFloat()
      cosValue = cos(radians).toFloat()
    }

    /**
     * Divides by the tangent length so that the velocity's magnitude equals scale, the constant
     * speed.
     */
    fun getVelocityX(): Float {

      val x = deltaX * cosValue
      val y = deltaY * sinValue
      val velocity = hypot(x, -y)

      return (if (reversed) -x else x) * (scale / velocity)
    }

    fun getVelocityY(): Float {

      val x = deltaX * cosValue
      val y = -deltaY * sinValue
      val velocity = hypot(x, y)

      return (if (reversed) -y else y) * (scale / velocity)
    }
  }

  val segments: Array<Array<CurveSegment>>

  init {
    // Starting at 1 means the first mode 3 gives orientation 2.
    var previousMode = 1
    var stateMode = 1

    segments = Array(times.size - 1) { emptyArray() }
    segments.indices.forEach { index ->
      // Mode 3 flips between the orientations 1 and 2 of the previous segment.
      when (modes[index]) {
        // Mode 0 maps to segment mode 3, a straight line.
        0 -> stateMode = 3
        1 -> {
          previousMode = 1
          stateMode = 1
        }
        2 -> {
          previousMode = 2
          stateMode = 2
        }
        3 -> {
          // Mode 3 alternates, so modes [1, 3, 3] give orientations 1, 2, 1.
          previousMode = if (previousMode == 1) 2 else 1
          stateMode = previousMode
        }
        4 -> stateMode = 4
        5 -> stateMode = 5
      }

      val segmentPoints = points[index]
      // This is the number of x,y pairs, rounded up.
      val length = segmentPoints.size / 2 + segmentPoints.size % 2

      val currentIndex = index

      segments[index] =
          Array(length) { i ->
            val c = i * 2
            // Pair i of keyframe index is joined to pair i of keyframe index+1.
            CurveSegment(
                stateMode,
                times[currentIndex],
                times[currentIndex + 1],
                points[currentIndex][c],
                points[currentIndex][c + 1],
                points[currentIndex + 1][c],
                points[currentIndex + 1][c + 1],
            )
          }
    }
  }
}
