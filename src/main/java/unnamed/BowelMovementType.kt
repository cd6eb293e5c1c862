/*
 * Maps each numeric type from 1 to 7 to a short label resource and a long description resource.
 * getByValue turns a stored number back into its constant.
 */
package unnamed

import androidx.annotation.StringRes
import com.garvavia.diga.R

enum class BowelMovementType(val value: Int, @StringRes val stringId: Int, @StringRes val longDescriptionId: Int) {
    TYPE_ONE(value = 1, R.string.type_1, R.string.bowel_movement_type_1),
    TYPE_TWO(value = 2, R.string.type_2, R.string.bowel_movement_type_2),
    TYPE_THREE(value = 3, R.string.type_3, R.string.bowel_movement_type_3),
    TYPE_FOUR(value = 4, R.string.type_4, R.string.bowel_movement_type_4),
    TYPE_FIVE(value = 5, R.string.type_5, R.string.bowel_movement_type_5),
    TYPE_SIX(value = 6, R.string.type_6, R.string.bowel_movement_type_6),
    TYPE_SEVEN(value = 7, R.string.type_7, R.string.bowel_movement_type_7);

    companion object {
        /**
         * Searches the seven constants linearly and returns the first whose value matches. Any
         * number outside 1..7, such as 0 or 8, gives null.
         */
        fun getByValue(value: Int): BowelMovementType? = entries.find { it.value == value }
    }
}
