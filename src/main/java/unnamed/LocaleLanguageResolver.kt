package unnamed

import java.util.Locale

class LocaleLanguageResolver(
    index: Int,
    value: Any?,
) : ProductValueResolver<Unit, String>(index, value) {
    override fun resolve(
        product: Product.Variant,
        input: Unit,
    ): String? {
        // Only the German variant resolves to a language; others give null.
        return if (product == Product.Variant.GERMANY) Locale.GERMAN.language else null
    }
}
