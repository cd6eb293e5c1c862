/*
 * Contract for a measurement import source: an availability check, a policy value and a suspending
 * import.
 */
package unnamed

interface MeasurementImportSource {
    fun isAvailable(): Boolean

    val policy: Version

    suspend fun importData()
}
