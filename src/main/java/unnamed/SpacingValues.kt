package unnamed

/**
 * Unit spacing values in the negative and positive direction.
 */
object SpacingValues {

    /**
     * Each pair has a magnitude of 1 and differs only in sign.
     */
    val negativeDp = SpacingDp(-1f)

    val positiveDp = SpacingDp(1f)

    val negativeDpRange = SpacingDp.Range(-1f)

    val positiveDpRange = SpacingDp.Range(1f)
}
