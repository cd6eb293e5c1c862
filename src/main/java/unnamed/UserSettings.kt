package unnamed

/** Which of the brand's products this build is: the DiGA (DTx) app or the standard one. */
enum class ProductType { Standard, Dtx }

/** The product as the product-dependent resolvers (IntroNavigationMapper) map it. */
enum class Product { Classic, Dtx }

/**
 * The build's product settings, as the graph hands them out (a new instance each time): the product
 * is the build value `product` (`-Dproduct=Standard` builds the standard app), the DiGA app by default.
 */
class UserSettings(val kind: ProductType = ProductType.valueOf(System.getProperty("product") ?: ProductType.Dtx.name)) {

    val product: Product
        get() = if (kind == ProductType.Standard) Product.Classic else Product.Dtx

    /** Whether the graph builds the biometric SessionGuard; the graph wires it for both products. */
    fun isSessionGuardEnabled(): Boolean = true

    // The configurations the graph hands the vital-logs sync, the reminder schedule and the body
    // metrics. The first commit holds none of their values, so this build sets none.
    @JvmField val vitalLogsConfig: Any? = null
    @JvmField val bodyMetricsConfig: Any? = null
    @JvmField val scheduleStart: Any? = null
    @JvmField val scheduleEnd: Any? = null
    @JvmField val scheduleInterval: Any? = null
    @JvmField val scheduleOffset: Any? = null
    @JvmField val scheduleRetries: Any? = null
    @JvmField val scheduleDelay: Any? = null
    @JvmField val scheduleTimeout: Any? = null
    @JvmField val scheduleWindow: Any? = null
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
