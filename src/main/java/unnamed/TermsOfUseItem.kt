package unnamed

import com.garvavia.diga.R

/**
 * Singleton OptionalSpec for terms of use, built from two string resource ids and "termsOfUse".
 */
data object TermsOfUse : OptionalSpec(
    offset = R.string.diga_terms_of_use_title,
    sortOrder = IntValue(R.string.diga_terms_of_use_subtitle),
    title = "termsOfUse",
)
