/*
 * Filters the consumption tags stored in network metadata against an allowed list, and holds two
 * lists of known tag names.
 */
package unnamed

import com.garvavia.common.model.NetworkMetadata

class ConsumptionTags(val clock: DateTimeHelper) {

    val drinkTags = listOf(
        "water",
        "tea",
        "coffee",
        "juice_smoothie",
        "soft_drink",
        "hot_cold_chocolate",
        "milk_substitutes",
        "wine",
        "cocktail_spirits",
        "beer_cider"
    )

    val sweetenerTags = listOf(
        "sugar",
        "sweetener",
        "alcohol_free",
        "decaffeinated",
        "zero_calorie",
        "milk"
    )

    /**
     * Uses the first entry whose key matches, splits its value on semicolons and keeps only listed
     * tags in their stored order; for example "water;beer;tea" against drinkTags gives
     * ["water","tea"]. With no matching entry the result is an empty list.
     */
    fun filterConsumptionTags(metadata: List<NetworkMetadata>, tags: List<String>): List<String> {
        val entry = metadata.firstOrNull { item -> item.key == NetworkMetadataKey.ConsumptionTags.networkKey() }
            ?: return emptyList()

        return entry.value.split(";").filter { tags.contains(it) }
    }
}
