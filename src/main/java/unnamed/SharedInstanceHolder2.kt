package unnamed

/**
 * Holds one mutable shared reference, null until something assigns it.
 */
object SharedInstanceHolder2 {
    @JvmField
    var instance: pQ0? = null
}
