/*
 * Immutable list row built through its one public constructor, which fills actionIcon with the
 * chevron-right drawable; the primary constructor is private, so callers pass every field except
 * the icon.
 */
package unnamed

import com.garvavia.diga.R

data class ActiveItem private constructor(
    val iconUrl: String,
    val title: String?,
    val description: String,
    val measurementType: String,
    override val actionIcon: Int,
    val remainingDays: String?,
    val scheduleId: Long,
    val goalId: Int,
) : ListItem() {

    constructor(
        iconUrl: String,
        title: String?,
        description: String,
        measurementType: String,
        remainingDays: String?,
        scheduleId: Long,
        goalId: Int,
    ) : this(
        iconUrl,
        title,
        description,
        measurementType,
        R.drawable.icon_chevron_right,
        remainingDays,
        scheduleId,
        goalId,
    )
}
