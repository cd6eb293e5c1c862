/*
 * A serializable measurement update with mutable fields. fromSource builds one from only seriesId
 * and source, leaving every other field at its default, such as id 0 and a referenceDate set to
 * the time of construction.
 */
package unnamed

import java.io.Serializable
import java.util.Date

data class UpdateMeasurement3 (
    @JvmField var id: Long = 0,
    @JvmField var referenceDate: Date = Date(),
    @JvmField var valueStr: String = "",
    @JvmField var unitStr: String? = null,
    @JvmField var tagString: String? = null,
    @JvmField var context: List<String> = emptyList(),
    @JvmField var noteStr: String? = null,
    @JvmField var subTypeId: Long = 0,
    val seriesId: Int,
    val source: ActivitySource
): Serializable {
    companion object {
        @JvmStatic
        fun fromSource(source: ActivitySource, seriesId: Int): UpdateMeasurement3 {
            return UpdateMeasurement3(
                seriesId = seriesId, source = source)
        }
    }
}
