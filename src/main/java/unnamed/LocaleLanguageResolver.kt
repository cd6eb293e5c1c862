package unnamed

import java.util.Locale

class LocaleLanguageResolver(
    index: Int,
    value: Any?,
) : ResId<Product, Unit, String?>(index, value), LanguageSource {
    override fun map(
        product: Product,
        input: Unit,
    ): String? {
        // Only the DiGA product (the German variant) resolves to a language; others give null.
        return if (product == Product.Dtx) Locale.GERMAN.language else null
    }

    override fun resolveLanguage(params: Unit): String? = resolveNext(params)
}
