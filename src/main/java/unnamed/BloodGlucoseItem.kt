package unnamed

import com.garvavia.diga.R

/**
 * The subtitle also serves as the sort field. The name "bloodGlucose" identifies this entry.
 */
data class BloodGlucoseItem(
    override val subtitle: SubtitleText,
) : OptionalSpec(
    labelStringRes = R.string.blood_sugar_unit,
    sortOrderField = subtitle,
    dropdownItems = listOf(
        DropdownSelectionItem(BloodSugarUnit.LB_PER_STONES.id, R.string.mmol_label),
        DropdownSelectionItem(MassConcentrationUnit.MILLIGRAMS_PER_DECILITER.id, R.string.mgdL_label),
    ),
    name = "bloodGlucose",
), SelectableSpec
