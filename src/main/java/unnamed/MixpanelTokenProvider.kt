package unnamed

/**
 * The Mixpanel project token of the build's product in the current environment. The first commit
 * holds no token, so these are placeholders in the style of the product's domains (ProductBrand).
 */
class MixpanelTokenProvider(
    private val settings: UserSettings,
    private val resolver: ApiEnvironmentResolver,
) : (Unit) -> String? {
    override fun invoke(input: Unit): String =
        "${settings.product.name.lowercase()}-${resolver.record.environment.identifier}-token"
}
