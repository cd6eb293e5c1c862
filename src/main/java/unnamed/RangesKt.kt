package unnamed

/**
 * Ensures that this value is not less than the specified [minimum].
 *
 * @return this value if it's greater than or equal to the [minimum] or the [minimum] otherwise.
 */
fun Float.coerceAtLeast(minimum: Float): Float {
    // A NaN receiver fails the comparison and is returned unchanged; a NaN minimum also returns
    // this value.
    if (this < minimum) return minimum
    return this
}

/**
 * Ensures that this value is not less than the specified [minimum].
 *
 * @return this value if it's greater than or equal to the [minimum] or the [minimum] otherwise.
 */
fun Long.coerceAtLeast(minimum: Long): Long {
    if (this < minimum) return minimum
    return this
}

/**
 * Ensures that this value is not greater than the specified [maximum].
 *
 * @return this value if it's less than or equal to the [maximum] or the [maximum] otherwise.
 */
fun Float.coerceAtMost(maximum: Float): Float {
    // A NaN receiver or maximum fails the comparison, so this value is returned unchanged.
    if (this > maximum) return maximum
    return this
}

/**
 * Ensures that this value is not greater than the specified [maximum].
 *
 * @return this value if it's less than or equal to the [maximum] or the [maximum] otherwise.
 */
fun Long.coerceAtMost(maximum: Long): Long {
    if (this > maximum) return maximum
    return this
}

/**
 * Ensures that this value lies between [minimumValue] and [maximumValue].
 *
 * @return this value if it lies in the range, or [minimumValue] if this value is less than the minimum,
 * or [maximumValue] if this value is greater than the maximum.
 */
public fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    // Equal bounds are allowed. With a NaN bound this check passes and every comparison fails, so
    // this value is returned.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Ensures that this value lies between [minimumValue] and [maximumValue].
 *
 * @return this value if it lies in the range, or [minimumValue] if this value is less than the minimum,
 * or [maximumValue] if this value is greater than the maximum.
 */
public fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    // A NaN receiver passes both comparisons untouched and comes back as NaN.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Ensures that this value lies between [minimumValue] and [maximumValue].
 *
 * @return this value if it lies in the range, or [minimumValue] if this value is less than the minimum,
 * or [maximumValue] if this value is greater than the maximum.
 */
public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // The inverted pair throws before the value is checked: 5.coerceIn(1, 3) is 3, but
    // 5.coerceIn(3, 1) throws.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Ensures that this value lies between [minimumValue] and [maximumValue].
 *
 * @return this value if it lies in the range, or [minimumValue] if this value is less than the minimum,
 * or [maximumValue] if this value is greater than the maximum.
 */
public fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Ensures that this value lies in the specified [range].
 *
 * @return this value if it lies in the [range], or [range] minimum value if this value is less than the minimum,
 * or [range] maximum value if this value is greater than the maximum.
 */
public fun Float.coerceIn(range: ClosedFloatingPointRange<Float>): Float {
    // A range counts as empty when its start is not below or equal to its end.
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    return when {
        // Uses the range's own ordering, and a value equal to a bound is returned as this value.
        range.lessThanOrEquals(this, range.start) && !range.lessThanOrEquals(range.start, this) -> range.start
        range.lessThanOrEquals(range.endInclusive, this) && !range.lessThanOrEquals(this, range.endInclusive) -> range.endInclusive
        else -> this
    }
}

/**
 * Ensures that this value lies in the range [minimumValue] to [maximumValue], where a null bound is not checked.
 *
 * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue],
 * or [maximumValue] if this value is greater than [maximumValue].
 */
public fun Int.coerceIn(minimumValue: Int?, maximumValue: Int?): Int {
    // The inverted-bounds check applies only when both bounds are given; otherwise each side is
    // checked alone, so 5.coerceIn(null, 3) is 3.
    if (minimumValue !== null && maximumValue !== null) {
        if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
        if (this < minimumValue) return minimumValue
        if (this > maximumValue) return maximumValue
    }
    else {
        if (minimumValue !== null && this < minimumValue) return minimumValue
        if (maximumValue !== null && this > maximumValue) return maximumValue
    }
    return this
}

/**
 * Returns a progression with the same bounds and direction as this one and the given [step].
 *
 * @param step must be positive.
 */
public fun IntProgression.withStep(step: Int): IntProgression {
    // Zero or negative steps throw; the sign is taken from this progression, so (10 downTo
    // 1).withStep(3) gives 10, 7, 4, 1.
    if (!(step > 0)) throw IllegalArgumentException("Step must be positive, was: $step.")
    return IntProgression.fromClosedRange(
        rangeStart = first,
        rangeEnd = last,
        step = if (this.step > 0) step else -step
    )
}

/**
 * Returns a range from this value up to (but not including) the specified [to] value.
 *
 * If the specified value is not greater than the current value, returns an empty range.
 */
public infix fun Int.until(to: Int): IntRange {
    // At Int.MIN_VALUE, to - 1 would wrap to Int.MAX_VALUE, so the empty range is returned
    // directly; otherwise 5 until 5 becomes 5..4, which is empty.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1)
}
