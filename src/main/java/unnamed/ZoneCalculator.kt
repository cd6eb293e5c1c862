/*
 * Turns per-sample zone times into a set of five rated zones. createZoneSet averages each of the
 * five fields over count. zoneFor then rates each average as Low, Good or High against the
 * threshold ranges. interpolate maps the value linearly into the matching output range.
 */
package unnamed

import kotlin.math.roundToInt

object ZoneCalculator {
    fun createZoneSet(count: Int, data: List<ZoneSample>, zoneRange: ZoneRange): ZoneSet? {
        // Returns null when there is no data or when count is zero, which also guards the
        // divisions below.
        if (data.isEmpty() || count == 0) return null

        // Sums the non-null values and divides them by count with integer division. For example,
        // values 10, null and 25 with count 3 give 35/3 = 11. If every sample lacks a field, the
        // whole set is null.
        val zoneA =
            (data.mapNotNull { p -> p.first }.ifEmpty { null } ?: return null).sum() / count
        val zoneB =
            (data.mapNotNull { p -> p.second }.ifEmpty { null } ?: return null).sum() / count
        val zoneC =
            (data.mapNotNull { p -> p.third }.ifEmpty { null } ?: return null).sum() / count
        val zoneD =
            (data.mapNotNull { p -> p.fourth }.ifEmpty { null } ?: return null).sum() / count
        val zoneE =
            (data.mapNotNull { p -> p.fifth }.ifEmpty { null } ?: return null).sum() / count

        return ZoneSet(
            first = zoneFor(zoneA, ZoneKind.FIRST, zoneRange),
            second = zoneFor(zoneB, ZoneKind.SECOND, zoneRange),
            third = zoneFor(zoneC, ZoneKind.THIRD, zoneRange),
            fourth = zoneFor(zoneD, ZoneKind.FOURTH, zoneRange),
            fifth = zoneFor(zoneE, ZoneKind.FIFTH, zoneRange)
        )
    }

    fun zoneFor(timeInZone: Int, thresholds: ZoneRange, zones: ZoneRange): Zone =
        when {
            ((timeInZone <= thresholds.low.last && thresholds.low.first <= timeInZone) || timeInZone < thresholds.low.first) ->
                Zone(Zone.Level.Low, interpolate(timeInZone, thresholds.low.first, thresholds.low.last, zones.low.first, zones.low.last))

            (timeInZone <= thresholds.good.last && thresholds.good.first <= timeInZone) ->
                Zone(Zone.Level.Good, interpolate(timeInZone, thresholds.good.first, thresholds.good.last, zones.good.first, zones.good.last))

            else ->
                Zone(Zone.Level.High, interpolate(timeInZone, thresholds.high.first, thresholds.high.last, zones.high.first, zones.high.last))
        }

    /**
     * Maps [value], clamped to [min]..[max], linearly onto [pixelMin]..[pixelMax].
     */
    private fun interpolate(value: Int, min: Int, max: Int, pixelMin: Int, pixelMax: Int): Int {
        val range = max - min
        val pixelRange = pixelMax - pixelMin
        val clampedValue = value.coerceIn(min, max)
        // For example, value 15 with range 10..20 and pixels 100..200 gives 5/10·100+100 = 150,
        // and value 25 clamps to 20, giving 200.
        return ((clampedValue - min).toFloat() / range * pixelRange + pixelMin).roundToInt()
    }
}
