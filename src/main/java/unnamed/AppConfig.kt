package unnamed

/**
 * The build's configuration as the version check reads it: which of the brand's products this
 * build is (each product has its own minimum and recommended versions).
 */
class AppConfig(val flavor: Flavor) {
    class Flavor(val productKind: ProductKind)
}

enum class ProductKind { Direct, Coach }
