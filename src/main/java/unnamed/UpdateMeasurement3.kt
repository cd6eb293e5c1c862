package unnamed

import java.io.Serializable
import java.util.Date

data class UpdateMeasurement3 (
    var id: Long = 0,
    var referenceDate: Date = Date(),
    var valueStr: String = "",
    var unitStr: String? = null,
    var tagString: String? = null,
    var context: List<String> = emptyList(),
    var noteStr: String? = null,
    var subTypeId: Long = 0,
    val seriesId: Int,
    val source: ActivitySource
): Serializable {
    companion object {
        /**
         * JvmStatic exposes this to Java as a static method.
         */
        @JvmStatic
        fun fromSource(source: ActivitySource, seriesId: Int): UpdateMeasurement3 {
            // Other fields keep their defaults, with referenceDate being the time of this call.
            return UpdateMeasurement3(
                seriesId = seriesId, source = source)
        }
    }
}
