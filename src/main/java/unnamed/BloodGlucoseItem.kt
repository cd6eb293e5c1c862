/*
 * Declares the blood glucose unit setting as a selectable option keyed "bloodGlucose", offering
 * mmol/L and mg/dL dropdown entries.
 */
package unnamed

import com.garvavia.diga.R

data class BloodGlucoseItem(
    val subtitle: SubtitleText,
) : OptionalSpec(
    offset = R.string.blood_sugar_unit,
    sortOrder = subtitle,
    tags = listOf(
        DropdownSelectionItem(BloodSugarUnit.MILLIMOLES_PER_LITER.id, R.string.mmol_label),
        DropdownSelectionItem(BloodSugarUnit.MILLIGRAMS_PER_DECILITER.id, R.string.mgdL_label),
    ),
    title = "bloodGlucose",
), SelectableSpec
