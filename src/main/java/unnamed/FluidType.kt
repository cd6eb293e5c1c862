/*
 * Six fluid types, each pairing a lowercase snake_case tag, such as alcohol_free for AlcoholFree,
 * with a string resource label.
 */
package unnamed

import com.garvavia.diga.R

enum class FluidType2 : FluidTypeLabel {
    Sugar {
        override val tag: String = "sugar"
        override val tagLabelId: Int = R.string.fluids_type_sugar
    },
    Sweetener {
        override val tag: String = "sweetener"
        override val tagLabelId: Int = R.string.fluids_type_sweetener
    },
    AlcoholFree {
        override val tag: String = "alcohol_free"
        override val tagLabelId: Int = R.string.fluids_type_alcohol_free
    },
    Decaffeinated {
        override val tag: String = "decaffeinated"
        override val tagLabelId: Int = R.string.fluids_type_decaffeinated
    },
    ZeroCalorie {
        override val tag: String = "zero_calorie"
        override val tagLabelId: Int = R.string.fluids_type_zero_calorie
    },
    Milk {
        override val tag: String = "milk"
        override val tagLabelId: Int = R.string.fluids_type_milk
    };

    /**
     * Shared by every constant, so no fluid type has an icon and callers always get null.
     */
    override val iconId: Int?
        get() = null
}
