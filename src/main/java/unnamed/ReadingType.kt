/*
 * Reading types, each with a numeric subtype id; only BloodGlucose exists.
 */
package unnamed

enum class ReadingType (val subtypeId: Long) {
    BloodGlucose(147)
}
