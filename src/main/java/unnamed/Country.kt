/*
 * Fixed set of supported countries, each giving a flag drawable, two-letter code, display name,
 * dialing prefix and sample local number; the private constructor limits it to the four nested
 * objects.
 */
package unnamed

import com.garvavia.diga.R

sealed class Country private constructor(
    val flagResId: Int,
    val code: String,
    val displayName: String,
    val dialCode: String,
    val sample: String,
) {
    data object Switzerland : Country(R.drawable.flag_switzerland, "ch", "Switzerland", "+41", "78 123 45 67")
    data object Germany : Country(R.drawable.flag_germany, "de", "Germany", "+49", "1512 3456789")
    data object France : Country(R.drawable.flag_france, "fr", "France", "+33", "6 12 34 56 78")
    data object UnitedKingdom : Country(R.drawable.flag_united_kingdom, "gb", "United Kingdom", "+44", "7400 123456")

    companion object {
        /**
         * CountriesInitializer runs on first access, under Kotlin's default synchronized lazy
         * mode.
         */
        val countries = lazy(CountriesInitializer(0))
    }
}
