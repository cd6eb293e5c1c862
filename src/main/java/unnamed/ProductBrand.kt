package unnamed

/**
 * Represents domain information for a product.
 */
enum class ProductBrand(val domain: String) {
    /**
     * Entry order sets ordinal() and the order of values().
     */
    Oviva("primary.example"),
    Diga("secondary.example"),
}
