package unnamed

import androidx.annotation.StringRes
import com.garvavia.diga.R

/**
 * @property prescriptionNumber a 1-based index for prescriptions, e.g. 1st, 2nd 3rd.
 */
enum class PrescriptionOption(
        val prescriptionNumber: Int,
        @StringRes val title: Int
) {
    /**
     * prescriptionNumber follows declaration order, so ordinal + 1 equals it for every entry.
     */
    FirstPrescription( 1, R.string.prescription_selection_option_1),
    SecondPrescription( 2, R.string.prescription_selection_option_2),
    ThirdPrescription( 3, R.string.prescription_selection_option_3);
}
