package unnamed

/**
 * As a data class, equality and hashing cover id, googleFitId and name together.
 */
data class SubType(val id: Long, val googleFitId: String, val name: String) {
    val subTypeId: Long get() = id

    /** The blood pressure series' subtypes (series.json: 150 and 151 of series 9, 152 of pulse rate). */
    companion object {
        @JvmField val Systolic = SubType(150, "", "Systolic")
        @JvmField val Diastolic = SubType(151, "", "Diastolic")
        @JvmField val Pulse = SubType(152, "", "Pulse")
    }
}
