/*
 * Holds one goal's display data: its id, measurement type and icon URL, plus optional unit and
 * texts and whether it can expire.
 */
package unnamed

import com.garvavia.goals.model.MeasurementType

data class GoalDetails2(
    val id: Int,
    val measurementType: MeasurementType,
    val progressUnit: String?,
    val iconUrl: String,
    val title: String?,
    val alternativeTitle: String?,
    val subTitle: String?,
    val detailHeader: String?,
    val detailTitle: String?,
    val detailBody: String?,
    val canExpire: Boolean
)
