/*
 * Lists ten fluid kinds, each with a string tag, a label resource and an icon resource.
 */
package unnamed

import com.garvavia.diga.R

/**
 * Declaration order fixes ordinal and entries order, from Water first to CocktailSpirits last.
 */
enum class FluidType : FluidTypeLabel {
    Water {
        override val tag = "water"
        override val tagLabelId = R.string.fluids_type_water
        override val iconId = R.drawable.fluids_water
    },
    Coffee {
        override val tag = "coffee"
        override val tagLabelId = R.string.fluids_type_coffee
        override val iconId = R.drawable.fluids_coffee
    },
    Tea {
        override val tag = "tea"
        override val tagLabelId = R.string.fluids_type_tea
        override val iconId = R.drawable.fluids_tea
    },
    JuiceSmoothie {
        override val tag = "juice_smoothie"
        override val tagLabelId = R.string.fluids_type_juice_smoothie
        override val iconId = R.drawable.fluids_juice_smoothie
    },
    HotColdChocolate {
        override val tag = "hot_cold_chocolate"
        override val tagLabelId = R.string.fluids_type_hot_cold_chocolate
        override val iconId = R.drawable.fluids_hot_cold_chocolate
    },
    MilkSubstitutes {
        override val tag = "milk_substitutes"
        override val tagLabelId = R.string.fluids_type_milk_substitutes
        override val iconId = R.drawable.fluids_milk_substitutes
    },
    SoftDrinks {
        // The tag is not derived from the constant name: here it is "soft_drink" for SoftDrinks,
        // so a lookup by tag must use these strings, not name().
        override val tag = "soft_drink"
        override val tagLabelId = R.string.fluids_type_soft_drink
        override val iconId = R.drawable.fluids_soft_drink
    },
    Wine {
        override val tag = "wine"
        override val tagLabelId = R.string.fluids_type_wine
        override val iconId = R.drawable.fluids_wine
    },
    BeerCider {
        override val tag = "beer_cider"
        override val tagLabelId = R.string.fluids_type_beer_cider
        override val iconId = R.drawable.fluids_beer_cider
    },
    CocktailSpirits {
        override val tag = "cocktail_spirits"
        override val tagLabelId = R.string.fluids_type_cocktail_spirits
        override val iconId = R.drawable.fluids_cocktail_spirits
    };

    /**
     * Each of the ten constants overrides iconId, so this null default is not reached by any of
     * them.
     */
    override open val iconId: Int?
        get() = null

    /**
     * Abstract here, so each constant must supply its own tag and label resource.
     */
    abstract override val tag: String

    abstract override val tagLabelId: Int
}
