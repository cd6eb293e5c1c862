package unnamed

/**
 * Selects which end of a range a value refers to.
 */
enum class Bound {
    /** Minimum bound. */
    Min,

    /** Maximum bound. */
    Max
}
