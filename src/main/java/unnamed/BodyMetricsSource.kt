package unnamed

/** The user's body-metric settings that the weight graph converts to. */
interface BodyMetricsSource {
    /** The weight unit the user chose. */
    val preferredUnit: TextDisplayBase
}
