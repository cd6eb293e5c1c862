package unnamed

/** The localization keys of the backend's measurement errors (MeasurementError.localizationKey). */
enum class MeasurementErrorType(val type: String) {
    ABOVE_MAXIMUM("aboveMaximum"),
    BELOW_MINIMUM("belowMinimum"),
    NOT_MULTIPLE_OF("notMultipleOf"),
    NOT_CONSISTENT("notConsistent"),
}
