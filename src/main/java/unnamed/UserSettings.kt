package unnamed

/** Which of the brand's products this build is: the DiGA (DTx) app or the standard one. */
enum class ProductType { Standard, Dtx }

/** The product as the product-dependent resolvers (IntroNavigationMapper) map it. */
enum class Product { Classic, Dtx }

/**
 * The build's product settings, as the graph hands them out (a new instance each time). This build
 * is the DiGA app.
 */
class UserSettings(val kind: ProductType = ProductType.Dtx) {

    val product: Product
        get() = if (kind == ProductType.Standard) Product.Classic else Product.Dtx
}

/**
 * A value that depends on the build's product: [source] holds the UserSettings the graph passes,
 * [map] gives the value for its product.
 */
abstract class ResId<P, I, R>(val id: Int, val source: Any?) {
    abstract fun map(product: P, input: I): R

    @Suppress("UNCHECKED_CAST")
    fun resolveNext(input: I): R = map((source as UserSettings).product as P, input)
}
