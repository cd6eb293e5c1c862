package unnamed

/**
 * Gives a single shared SharedDefaults instance through a static field.
 */
class Defaults3 {
    companion object {
        @JvmField
        val instance = SharedDefaults()
    }
}
