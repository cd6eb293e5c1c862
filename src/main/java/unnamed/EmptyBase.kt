package unnamed

/**
 * Gives one shared empty subclass instance through a static field.
 */
abstract class EmptyBase {
    companion object {
        @JvmField
        val INSTANCE: EmptyBase = object : EmptyBase() {}
    }
}
