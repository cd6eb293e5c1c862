/*
 * Immutable state for the prescription selection screen. It holds string resource ids for the
 * title, header and body, the prescription options, and whether a "more" option shows, with its
 * initial, minimum and maximum counts, all zero by default.
 */
package unnamed

import androidx.annotation.StringRes
import com.garvavia.diga.R

data class PrescriptionSelectionViewState(
    @StringRes val title: Int = R.string.prescription_selection_nav_title,
    @StringRes val header: Int = R.string.prescription_selection_header,
    @StringRes val body: Int = R.string.prescription_selection_body,
    val prescriptions: List<PrescriptionOption> = listOf(), // list of `PrescriptionOption`
    val showMoreOption: Boolean = false,
    val morePrescriptionsInitialValue: Int = 0,
    val morePrescriptionsMinValue: Int = 0,
    val morePrescriptionsMaxValue: Int = 0,
)
