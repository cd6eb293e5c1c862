package unnamed

/**
 * Interface for rating items.
 */
interface ProgressItem {
    /**
     * Rating value
     */
    fun getRating(): Float

    /**
     * Whether the rating is enabled
     */
    fun isEnabled(): Boolean

    /**
     * Text label for the rating
     */
    fun getLabel(): String
}
